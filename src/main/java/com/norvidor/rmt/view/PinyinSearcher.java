/*
 * Filters a list of strings by text, full pinyin or pinyin initials. loadDictionary fills the
 * shared static pinyinMap on a background thread. setItems then builds a PinyinEntry for each
 * string from the map as it stands at that moment, so it should run after loading finishes. search
 * keeps the strings whose entry matches the query. The map is keyed by single-character strings,
 * and each value is a list of maps whose "yin" key holds a reading.
 */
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
            if(hashmap == null || hashmap.size() <= 0)
                return;
            // An empty text counts as known, so it yields the single spelling "" and the single
            // initials "".
            char chars[] = text.toCharArray();
            ArrayList arraylist = new ArrayList();
            boolean known = chars.length == 0;
            for(char c : chars)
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
                // A missing character becomes one empty reading, so it adds nothing to spellings
                // or initials but does not block the other characters.
                String charReadings[] = count > 0 ? new String[count] : new String[]{""};
                for(int j = 0; j < count; j++)
                {
                    String reading = (String)((HashMap)readings.get(j)).get("yin");
                    if("none".equals(reading))
                        reading = "";
                    charReadings[j] = reading;
                }
                arraylist.add(charReadings);
            }
            // A text with no character in the map keeps empty spelling lists, so callers fall back
            // to the text itself.
            if(!known)
                return;
            HashSet pinyinSet = new HashSet();
            HashSet initialSet = new HashSet();
            expandPinyin("", "", pinyinSet, initialSet, arraylist);
            pinyins.addAll(pinyinSet);
            firstLetters.addAll(initialSet);
        }

        /**
         * Builds every combination of readings recursively, one character per level. For readings
         * [ab, cd] and [ef] it yields spellings abef and cdef, with initials ae and ce. The count
         * is the product of the reading counts.
         */
        private void expandPinyin(String pinyin, String initials, HashSet pinyinSet, HashSet initialSet, ArrayList arraylist)
        {
            if(arraylist.size() <= 0)
            {
                pinyinSet.add(pinyin);
                initialSet.add(initials);
            } else
            {
                String charReadings[] = (String[])arraylist.get(0);
                ArrayList rest = new ArrayList();
                // Works on a copy, so the caller's list is left intact for the next reading.
                rest.addAll(arraylist);
                rest.remove(0);
                for(String reading : charReadings)
                {
                    if(reading.length() > 0)
                        expandPinyin(pinyin + reading, initials + reading.charAt(0), pinyinSet, initialSet, rest);
                    else
                        expandPinyin(pinyin, initials, pinyinSet, initialSet, rest);
                }
            }
        }

        final boolean matches(String query, boolean caseSensitive)
        {
            // A null or blank query matches every entry.
            if(query == null || query.trim().length() <= 0)
                return true;
            if(!caseSensitive)
                query = query.toLowerCase();
            // The text is always lowercased, but spellings and initials are compared as stored.
            if(text != null && text.toLowerCase().contains(query))
                return true;
            for(Iterator iterator = pinyins.iterator(); iterator.hasNext();)
            {
                if(((String)iterator.next()).contains(query))
                    return true;
            }

            for(Iterator iterator = firstLetters.iterator(); iterator.hasNext();)
            {
                if(((String)iterator.next()).contains(query))
                    return true;
            }
            return false;
        }

        /**
         * Spellings come from a HashSet, so the first one follows set iteration order, not reading
         * order.
         */
        public final String getFirstPinyin()
        {
            String pinyin;
            if(pinyins.isEmpty())
                pinyin = null;
            else
                pinyin = (String)pinyins.get(0);
            return pinyin;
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

        public PinyinEntry(String text, HashMap hashmap)
        {
            this.text = text;
            pinyins = new ArrayList();
            firstLetters = new ArrayList();
            // A null or empty map at this point leaves both lists empty, so only the raw text can
            // match.
            buildPinyin(hashmap);
        }
    }


    public static void loadDictionary(Context context, Runnable runnable)
    {
        DictionaryLoader loader = new DictionaryLoader(context, runnable);
        (new Thread(loader)).start();
    }

    /**
     * Replaces any earlier entries and uses pinyinMap as it is now; later loads do not rebuild
     * them.
     */
    public final void setItems(ArrayList<String> arraylist)
    {
        entries = new ArrayList();
        for(String item : arraylist)
            entries.add(new PinyinEntry(item, pinyinMap));
    }

    public final ArrayList<String> search(String query)
    {
        // Returns a new list in input order. With no items set, it is empty.
        ArrayList<String> arraylist = new ArrayList<String>();
        if(entries != null)
        {
            for(Iterator iterator = entries.iterator(); iterator.hasNext();)
            {
                PinyinEntry pinyinentry = (PinyinEntry)iterator.next();
                if(pinyinentry.matches(query, caseSensitive))
                    arraylist.add(pinyinentry.text);
            }
        }
        return arraylist;
    }

    public static HashMap<String, Object> pinyinMap = null;
    /**
     * Defaults to false, which lowercases the query.
     */
    private boolean caseSensitive;
    private ArrayList entries;

}
