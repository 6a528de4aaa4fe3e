/*
 * Records whether the first-launch load page is still due, in the private app_first_file
 * preferences: isLoadPage reports true until markLoadPageShown stores false, which commit writes
 * synchronously.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AppStartUnit {

    private SharedPreferences mFirestFileSharedp;
    public AppStartUnit(Context context) {
        mFirestFileSharedp = context.getSharedPreferences("app_first_file", Context.MODE_PRIVATE);
    }

    public final boolean isLoadPage() {
        return mFirestFileSharedp.getBoolean("load_page", true);
    }

    public final void markLoadPageShown() {
        SharedPreferences.Editor editor = mFirestFileSharedp.edit();
        editor.putBoolean("load_page", false);
        editor.commit();
    }
}
