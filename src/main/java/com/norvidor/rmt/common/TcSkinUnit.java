/*
 * Stores integer skin values under caller-chosen keys in the tc_skin_file preferences file.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.content.SharedPreferences;

public class TcSkinUnit {
    private SharedPreferences prefs;

    public TcSkinUnit(Context context) {
        this.prefs = context.getSharedPreferences("tc_skin_file", Context.MODE_PRIVATE);
    }

    public final int getSkinValue(String key) {
        // Unset keys read as 0, so a stored 0 cannot be told apart from a missing value.
        return this.prefs.getInt(key, 0);
    }

    public final void setSkinValue(String key, int value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }
}
