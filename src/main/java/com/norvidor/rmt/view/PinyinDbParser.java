package com.norvidor.rmt.view;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the pinyin dictionary: one JSON object that maps each character to the list of its
 * readings, each reading an object whose "yin" is its spelling, e.g. {"重":[{"yin":"zhong"},
 * {"yin":"chong"}]}. The maps come back as HashMap and the lists as ArrayList, as PinyinSearcher
 * reads them.
 */
final class PinyinDbParser {

    @SuppressWarnings({"unchecked", "rawtypes"})
    final HashMap<String, Object> parse(String json) {
        HashMap map = new Gson().fromJson(json,
                new TypeToken<HashMap<String, ArrayList<HashMap<String, Object>>>>() {}.getType());
        return map == null ? new HashMap<String, Object>() : map;
    }
}
