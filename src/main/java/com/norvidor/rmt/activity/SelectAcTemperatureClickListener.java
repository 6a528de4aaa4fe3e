/*
 * Opens a temperature wheel in the unit set in the app settings. Both picker listeners store the
 * result in the cloud code as Celsius.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelDialogs;

final class SelectAcTemperatureClickListener extends DelayedClickListener {

    final SelectAcActivity activity;

    SelectAcTemperatureClickListener(SelectAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (RmtApplaction.settingUnit.isUseFahrenheit()) {
            // Fahrenheit wheel; the picked value is converted to Celsius by the listener
            WheelDialogs.showValueWheelDialog(activity, R.string.select_ac_mode_tem, activity.temperature, 61, 87, RmtApplaction.settingUnit.isUseFahrenheit(),
                    new SelectAcFahrenheitPickListener(this));
        } else {
            // The Celsius wheel starts on the stored temperature, or on 20 when it is 0. It spans
            // the product's range, with max_temperature + 1 passed as the upper argument; the
            // Fahrenheit wheel instead uses fixed bounds 61 and 87.
            WheelDialogs.showValueWheelDialog(activity, R.string.select_ac_mode_tem,
                    activity.cloudCode.getTem() != 0 ? activity.cloudCode.getTem() : 20, activity.product.min_temperature,
                    activity.product.max_temperature + 1, RmtApplaction.settingUnit.isUseFahrenheit(), new SelectAcCelsiusPickListener(this));
        }
    }

}
