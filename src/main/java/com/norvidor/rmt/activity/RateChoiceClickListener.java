/*
 * Opens a wheel dialog titled wifi_rate that lists the activity's wifiRates, with the current
 * power index preselected.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class RateChoiceClickListener extends DelayedClickListener {
    final PlcCommonSetActivity activity;

    RateChoiceClickListener(PlcCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Only a confirmed choice acts: RateChoiceListener receives the chosen position and starts
        // the power set task.
        WheelDialogs.showStringWheelDialog(this.activity, R.string.wifi_rate, PlcCommonSetActivity.getPowerIndex(this.activity), this.activity.wifiRates, new RateChoiceListener(this));
    }
}
