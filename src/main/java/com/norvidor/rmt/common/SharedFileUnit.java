/*
 * Reads and clears one flag in the rm_position preferences file.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedFileUnit {
    public SharedPreferences rm_Position;

    public final boolean getCustomAcSuccess() {
        // Defaults to true, so the flag reads true until clearCustomAcSuccess writes false.
        // Nothing here sets it back to true.
        return rm_Position.getBoolean("customAcSuccess", true);
    }

    public final void clearCustomAcSuccess() {
        SharedPreferences.Editor edit = rm_Position.edit();
        edit.putBoolean("customAcSuccess", false);
        edit.commit();
    }

    public SharedFileUnit(Context context) {
        rm_Position = context.getSharedPreferences("rm_position", Context.MODE_PRIVATE);
    }
}
