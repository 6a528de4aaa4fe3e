/*
 * Reads and writes single string and boolean values in one private preferences file named by
 * prefsName. Writes use commit, which saves synchronously and returns whether it succeeded.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsHelper
{
    /**
     * Public and mutable: changing it points every later call at another file.
     */
    public static String prefsName = "TrineaAndroidCommon";

    public static boolean putString(Context pContext, String key, String value)
    {
        SharedPreferences.Editor editor = pContext.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString2(Context pContext, String key)
    {
        // Returns null for a missing key.
        return pContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static boolean putBoolean(Context pContext, String key, boolean value)
    {
        SharedPreferences.Editor editor = pContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean2(Context pContext, String key)
    {
        // A missing key reads as true, not false.
        return pContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, true);
    }
}
