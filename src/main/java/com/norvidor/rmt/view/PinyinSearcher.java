package com.norvidor.rmt.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class PinyinSearcher
{
    public static final class PinyinEntry
    {

        // Collects the readings of every character and expands them into full spellings and initials.
        private void buildPinyin(HashMap hashmap)
        {
            // With no dictionary loaded, the entry keeps empty spelling lists and matches only on
            // its text.
            if(hashmap == null || hashmap.size() <= 0)
                return;
            char ac[] = text.toCharArray();
            ArrayList arraylist = new ArrayList();
            boolean known = ac.length == 0;
            for(char c : ac)
            {
                // A character missing from the map gets a single empty reading.
                ArrayList readings = (ArrayList)hashmap.get(String.valueOf(c));
                int count;
                if(readings == null)
                    count = 0;
                else
                    count = readings.size();
                if(count > 0)
                    known = true;
                String as[] = count > 0 ? new String[count] : new String[]{""};
                for(int j = 0; j < count; j++)
                {
                    String s = (String)((HashMap)readings.get(j)).get("yin");
                    // A "none" reading becomes empty and adds no letters to either spelling.
                    if("none".equals(s))
                        s = "";
                    as[j] = s;
                }
                arraylist.add(as);
            }
            // A text with no character in the map keeps empty spelling lists, so callers fall back
            // to the text itself.
            if(!known)
                return;
            HashSet hashset = new HashSet();
            HashSet hashset1 = new HashSet();
            // The sets drop duplicate spellings that arise when characters have several readings.
            expandPinyin("", "", hashset, hashset1, arraylist);
            pinyins.addAll(hashset);
            firstLetters.addAll(hashset1);
        }

        /**
         * Builds every combination of readings; for example, [zhong] then [guo, gu] gives zhongguo
         * and zhonggu, with initials zg. An empty reading array ends its branch with nothing
         * added.
         */
        private void expandPinyin(String s, String s1, HashSet hashset, HashSet hashset1, ArrayList arraylist)
        {
            if(arraylist.size() <= 0)
            {
                hashset.add(s);
                hashset1.add(s1);
            } else
            {
                String as[] = (String[])arraylist.get(0);
                ArrayList arraylist1 = new ArrayList();
                arraylist1.addAll(arraylist);
                arraylist1.remove(0);
                for(String s2 : as)
                {
                    if(s2.length() > 0)
                        expandPinyin(s + s2, s1 + s2.charAt(0), hashset, hashset1, arraylist1);
                    else
                        expandPinyin(s, s1, hashset, hashset1, arraylist1);
                }
            }
        }

        final boolean matches(String s, boolean flag)
        {
            // A null or blank query matches every entry.
            if(s == null || s.trim().length() <= 0)
                return true;
            // Only the query is lowercased; text is always compared lowercased, and spellings are
            // compared as stored.
            if(!flag)
                s = s.toLowerCase();
            if(text != null && text.toLowerCase().contains(s))
                return true;
            for(Iterator iterator = pinyins.iterator(); iterator.hasNext();)
            {
                if(((String)iterator.next()).contains(s))
                    return true;
            }

            for(Iterator iterator1 = firstLetters.iterator(); iterator1.hasNext();)
            {
                if(((String)iterator1.next()).contains(s))
                    return true;
            }
            return false;
        }

        public final String getFirstPinyin()
        {
            String s;
            // Which spelling comes first follows HashSet iteration order, not the text.
            if(pinyins.isEmpty())
                s = null;
            else
                s = (String)pinyins.get(0);
            return s;
        }

        @Override
        public final String toString()
        {
            HashMap hashmap = new HashMap();
            hashmap.put("text", text);
            hashmap.put("pinyin", pinyins);
            hashmap.put("firstLatters", firstLetters);
            return hashmap.toString();
        }

        private ArrayList firstLetters;
        private ArrayList pinyins;
        String text;

        public PinyinEntry(String s, HashMap hashmap)
        {
            text = s;
            pinyins = new ArrayList();
            firstLetters = new ArrayList();
            buildPinyin(hashmap);
        }
    }


    /**
     * Loads on a new thread, and runnable then runs on that thread, not the caller's.
     */
    public static void loadDictionary(Context context, Runnable runnable)
    {
        DictionaryLoader loader = new DictionaryLoader(context, runnable);
        (new Thread(loader)).start();
    }

    /**
     * Entries take pinyinMap as it is now, so items set before loading finishes get no spellings.
     */
    public final void setItems(ArrayList<String> arraylist)
    {
        entries = new ArrayList();
        for(String s : arraylist)
            entries.add(new PinyinEntry(s, pinyinMap));
    }

    public final ArrayList<String> search(String s)
    {
        ArrayList<String> arraylist = new ArrayList<String>();
        if(entries != null)
        {
            for(Iterator iterator = entries.iterator(); iterator.hasNext();)
            {
                PinyinEntry pinyinentry = (PinyinEntry)iterator.next();
                // Results keep the order given to setItems.
                if(pinyinentry.matches(s, caseSensitive))
                    arraylist.add(pinyinentry.text);
            }
        }
        return arraylist;
    }

    public static HashMap<String, Object> pinyinMap = null;
    private boolean caseSensitive;
    private ArrayList entries;

}
