/*
 * Flips the smart light's first power value on each tap and then redraws the activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.view.DelayedClickListener;

final class LightPowerToggleHandler extends DelayedClickListener {

    final SelectSmartLightActivity activity;

    LightPowerToggleHandler(final SelectSmartLightActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // Only POWER_OFF turns into POWER_ON; POWER_ON or any other value becomes POWER_OFF.
        if (this.activity.lightInfo.getPower1() == SmartLightConstant.POWER_OFF) {
            this.activity.lightInfo.setPower1(SmartLightConstant.POWER_ON);
        } else {
            this.activity.lightInfo.setPower1(SmartLightConstant.POWER_OFF);
        }
        this.activity.refreshView();
    }
}
