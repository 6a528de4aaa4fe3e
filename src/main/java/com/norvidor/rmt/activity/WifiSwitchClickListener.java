/*
 * Handles taps on the net-setting screen's WLAN switch. When a confirmation is needed the tap goes
 * through WifiConfirmListener, so both paths end in the same button update and ToggleWlanTask
 * start.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class WifiSwitchClickListener extends DelayedClickListener {
    final PlcNetSettingActivity activity;

    WifiSwitchClickListener(PlcNetSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // Confirmation is asked only when getWl_en() is 1. Any other value updates the button and
        // starts ToggleWlanTask at once.
        if (activity.wlanEnable.getWl_en() == 1) {
            AlertDialogs.showTitleMessageRes(activity,
                           R.string.wifi_switch, R.string.insure_turn_off_wifi,
                    new WifiConfirmListener(this));
        } else {
            // Here, as in WifiConfirmListener, the switch_on background is set before the task is
            // started.
            activity.enableButton.setBackgroundResource(R.drawable.switch_on);
            activity.new ToggleWlanTask().execute();
        }
    }
}
