/*
 * Opens a string wheel dialog titled wan_setting that lists the activity's modeNames, starts at
 * getModeIndex, and hands the chosen index to PlcWanSetModeSelectListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class PlcWanSetModeClick
        extends DelayedClickListener {

    final PlcWanSetActivity activity;

    PlcWanSetModeClick(final PlcWanSetActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {

        WheelDialogs.showStringWheelDialog(this.activity, R.string.wan_setting, this.activity.getModeIndex(), this.activity.modeNames, new PlcWanSetModeSelectListener(this));
    }
}
