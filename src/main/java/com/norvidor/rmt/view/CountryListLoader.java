package com.norvidor.rmt.view;

import android.content.Context;

import com.norvidor.neutralapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Loads the countries for the country picker from R.array.country_code_array, whose entries are
 * "ISO region,calling code" (e.g. "CN,86"). Each country becomes {name in the user's language,
 * calling code}, grouped by the first letter of its name (of its pinyin for a Chinese name), the
 * groups from A to Z.
 */
final class CountryListLoader {

    private CountryListLoader() {
    }

    static HashMap<Character, ArrayList<String[]>> loadCountries(Context context) {
        TreeMap<Character, ArrayList<String[]>> groups = new TreeMap<Character, ArrayList<String[]>>();
        for (String entry : context.getResources().getStringArray(R.array.country_code_array)) {
            String[] parts = entry.split(",");
            String name = new Locale("", parts[0].trim()).getDisplayCountry();
            String initial = new PinyinSearcher.PinyinEntry(name.substring(0, 1), PinyinSearcher.pinyinMap)
                    .getFirstPinyin();
            char key = Character.toUpperCase(initial != null && initial.length() > 0 ? initial.charAt(0) : name.charAt(0));
            ArrayList<String[]> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<String[]>();
                groups.put(key, group);
            }
            group.add(new String[] { name, parts[1].trim() });
        }
        return new LinkedHashMap<Character, ArrayList<String[]>>(groups);
    }
}
