/*
 * Stores one int per long key in the private auto preferences file, keyed by the long's decimal
 * string; getStoredValue returns 0 for keys never saved, and saveValue commits synchronously.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AutoUnit {

    private SharedPreferences mAutoSharedp;

    public AutoUnit(Context context) {
        mAutoSharedp = context.getSharedPreferences("auto", Context.MODE_PRIVATE);
    }

    public final int getStoredValue(long l) {
        return mAutoSharedp.getInt(String.valueOf(l), 0);
    }

    public final void saveValue(long l, int i) {
        SharedPreferences.Editor editor = mAutoSharedp.edit();
        editor.putInt(String.valueOf(l), i);
        editor.commit();
    }
}
