/*
 * Supplies a GroupListView with entries grouped under index characters and narrowed by a pinyin
 * search. The constructor loads the grouped data, gives element 0 of every entry to a
 * PinyinSearcher as a keyword and builds the first groups with filterItems(null). Each later
 * filterItems call rebuilds groupTitles and groupItems, which the count, title, item and view
 * methods read. In each entry, element 0 is the searchable name and element 1 is the code shown
 * after a plus sign.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Adapter for GroupListView.
 *
 */
public final class IndexedListAdapter extends GroupListView.GroupAdapter {
    private ArrayList<String> groupTitles;
    private ArrayList<ArrayList<String[]>> groupItems;
    /**
     * Maps each index character to its full, unfiltered entry list; filterItems only reads it, so
     * every search starts from all entries.
     */
    private HashMap<Character, ArrayList<String[]>> indexMap;
    private PinyinSearcher searcher;
    
    @Override
     public final Object getChild(int groupPosition, int childPosition) {
        return getItem(groupPosition, childPosition);
     }

    /**
     * Creates a new IndexedListAdapter object.
     */    
    public IndexedListAdapter(Context context, GroupListView listView) {
        super(listView);
        // prepare pinyin search
        indexMap = CountryListLoader.loadCountries(context);
        searcher = new PinyinSearcher();
        // build keyword list
        ArrayList<String> keywordsList = new ArrayList<String>();
        for (Map.Entry<Character, ArrayList<String[]>> entry : indexMap.entrySet()) {
            ArrayList<String[]> list = entry.getValue();
            for (String[] countryStr : list)
                keywordsList.add(countryStr[0]);
        }
        searcher.setItems(keywordsList);
        // init items with a null search string
        filterItems(null);
    }

    /**
     * Rebuilds the groups and items from the search result.
     *
     * @param searchString
     */
    public final void filterItems(String searchString) {
        // filter
        ArrayList<String> result = searcher.search(searchString);
        // An empty result hides every group; what search returns for a null string is decided by
        // PinyinSearcher.
        boolean hideAll = result.size()<=0;
        if (hideAll)
            result = new ArrayList<String>();
        // Used as a set of the matching names, so each entry check below is a hash lookup instead
        // of a list scan.
        HashMap<String, String> resultMap = new HashMap<String, String>();
        for (String resultStr : result)
            resultMap.put(resultStr, resultStr);

        // new group and items
        groupTitles = new ArrayList<String>();
        groupItems = new ArrayList<ArrayList<String[]>>();

        if (hideAll == false) {
            // Groups come out in indexMap's iteration order, and inside a group entries keep their
            // stored order.
            Iterator<Map.Entry<Character, ArrayList<String[]>>> iterator = indexMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Character, ArrayList<String[]>> entry = iterator.next();
                ArrayList<String[]> data = entry.getValue();
                ArrayList<String[]> items = new ArrayList<String[]>();
                for (String[] itemData : data) {
                    if (hideAll==false && resultMap.containsKey(itemData[0])==false)
                        continue;
                    items.add(itemData);
                }
                // A character with no matching entries gets no group, so groupTitles and
                // groupItems stay the same length and share indexes.
                if (items.size()>0) {
                    groupTitles.add(String.valueOf(entry.getKey()));
                    groupItems.add(items);
                }
            }
        }
    }

    @Override
    public final int getGroupCount() {
        // Zero while groupTitles is still unset.
        return groupTitles == null ? 0 : groupTitles.size();
    }
    
    @Override
    public final int getChildCount(int index) {
        if (groupItems == null) return 0;
        
        // An index outside the current groups throws IndexOutOfBoundsException from ArrayList.get.
        ArrayList<String[]> groupItem = groupItems.get(index);
        return groupItem == null ? 0 : groupItem.size();
    }
    
    @Override
    public final String getGroupTitle(int groupIndex) {
        // Null only when there are no groups; otherwise groupIndex must be in range.
        return groupTitles.size()==0 ? null : groupTitles.get(groupIndex).toString();
    }
    
    /**
     * Get item by group and child index.
     * @param groupIndexExclude
     * @param childIndex
     * @return the item, or null if there is none
     */
    public final String[] getItem(int groupIndexExclude, int childIndex) {
        String[] itemString;
        // With no groups, every lookup yields null.
        if (groupItems.size()==0) {
            itemString = null;
        }
        else {
            try {
                itemString = groupItems.get(groupIndexExclude).get(childIndex);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                itemString = null;
            }
        }
        return itemString;
    }
    
    @Override
    public final View getGroupView(int groupIndex, View v, ViewGroup parent) {
        // A header is built once as a vertical layout holding a title TextView and a 1 px divider
        // line; a recycled view keeps that structure, so only its text is reset below.
        if (v == null) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            v = layout;
            v.setBackgroundColor(0xffebebeb);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(parent.getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            title.setTextColor(parent.getContext().getResources()
                    .getColor(R.color.lv_title_color));
            int titlePadding = dpToPx(parent.getContext(), 6);
            title.setPadding(0, titlePadding, 0, titlePadding);
            LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            title.setLayoutParams(titleLayoutParams);
            layout.addView(title);
            View line = new View(parent.getContext());
            line.setBackgroundColor(0xffe3e3e3);
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 1);
            layout.addView(line, lineLayoutParams);
        }
        
        String title = getGroupTitle(groupIndex);
        ((TextView)((LinearLayout)v).getChildAt(0)).setText(title);
        return v;
    }
    
    @Override
    public final void setTitleText(View v, String letter) {        
        ((TextView)((LinearLayout)v).getChildAt(0)).setText(letter);
    }
    
    @Override
    public final View getChildView(int groupIndex, int childIndex, View v, ViewGroup parent) {
        // A row is a horizontal LinearLayout. The name at weight 1 takes the free width, and the
        // code at weight 0 keeps its own width after it, with double right padding.
        if (v == null) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            v = layout;
            TextView nameView = new TextView(parent.getContext());
            nameView.setTextColor(parent.getContext().getResources()
                    .getColor(R.color.lv_tv_color));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = dpToPx(parent.getContext(), 16);
            nameView.setPadding(0, padding, 0, padding);
            LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            nameLayoutParams.weight = 1;
            layout.addView(nameView, nameLayoutParams);
            TextView codeView = new TextView(parent.getContext());
            codeView.setTextColor(parent.getContext().getResources()
                    .getColor(R.color.lv_tv_color));
            codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            codeView.setPadding(0, padding, padding * 2, padding);
            LinearLayout.LayoutParams codeLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            codeLayoutParams.weight = 0;
            layout.addView(codeView, codeLayoutParams);
        }
        
        String[] item = getItem(groupIndex, childIndex);
        // When no item is found, a recycled row keeps the text it showed before.
        if (item != null) {
            ((TextView)((LinearLayout)v).getChildAt(0)).setText(item[0]);
            ((TextView)((LinearLayout)v).getChildAt(1)).setText("+" + item[1]);
        }
        return v;
    }
    
    private static int dpToPx(Context ctx, int dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; at density 2.75, 6 dp is 16.5 +
        // 0.5 = 17 px.
        return (int)(dp * scale + 0.5f);
    }
}
