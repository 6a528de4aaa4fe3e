/*
 * Handles the WLAN confirmation dialog. which == 0 sets the switch_on background and starts
 * ToggleWlanTask, and any other button leaves both the button and the task alone.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class WifiConfirmListener implements AlertDialogs.ButtonListener {
    final WifiSwitchClickListener outer;

    WifiConfirmListener(WifiSwitchClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(int which) {
        if (which == 0) {
            outer.activity.enableButton.setBackgroundResource(R.drawable.switch_on);
            outer.activity.new ToggleWlanTask().execute();
        }
    }
}
