/*
 * On a click, writes true under the key spmini_plus_first_login into the application's shared
 * preferences. The control fragment itself is left untouched.
 */
package com.norvidor.rmt.fragment;

import android.content.SharedPreferences;
import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.DelayedClickListener;

final class FirstLoginFlagClick extends DelayedClickListener {
    final SpMiniV2ControlFragment fragment;

    FirstLoginFlagClick(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(final View view) {
        final SharedPreferences.Editor editor = RmtApplaction.settingUnit.prefs.edit();
        editor.putBoolean("spmini_plus_first_login", true);
        // commit writes synchronously and blocks until the value is stored, unlike apply.
        editor.commit();
    }
}
