/*
 * Flips the Fahrenheit setting in settingUnit on each tap, then calls refreshSwitches; the call
 * must follow the write so the toggle shows the new value.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SwitchToggleClick extends DelayedClickListener {
    final SettingActivity activity;

    SwitchToggleClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        if (activity.settingUnit.isUseFahrenheit()) {
            activity.settingUnit.setUseFahrenheit(false);
        } else {
            activity.settingUnit.setUseFahrenheit(true);
        }
        activity.refreshSwitches();
    }
}
