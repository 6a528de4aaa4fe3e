package com.norvidor.econtrol.lib.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norvidor.econtrol.lib.data.BLCtrlResponse;

/**
 * Parses device replies into BLCtrlResponse with data of the given class, on fastjson.
 */
public class BLJSON {

    /** Null for empty text. */
    public static <T> BLCtrlResponse<T> parseObject(String text, Class<T> cls) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return JSON.parseObject(text, new TypeReference<BLCtrlResponse<T>>(cls) {
        });
    }
}
