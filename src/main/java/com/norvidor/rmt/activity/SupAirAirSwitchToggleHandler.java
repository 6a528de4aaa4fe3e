/*
 * Toggles the air switch in SelectSupAirActivity's currentInfo on each tap and then redraws the
 * controls.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SupAirAirSwitchToggleHandler extends DelayedClickListener {

    final SelectSupAirActivity activity;

    SupAirAirSwitchToggleHandler(
            final SelectSupAirActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // Only 1 becomes 0; a 0 or any other value becomes 1.
        if (this.activity.currentInfo.getAirSwitch() == 1) {
            this.activity.currentInfo.setAirSwitch(0);
        } else {
            this.activity.currentInfo.setAirSwitch(1);
        }
        this.activity.refreshControls();
    }
}
