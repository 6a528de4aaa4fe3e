/*
 * Toggles the AC switch in SelectSuperAcActivity's currentInfo on each tap and then redraws the
 * controls.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SuperAcSwitchToggleHandler extends DelayedClickListener {

    final SelectSuperAcActivity activity;

    SuperAcSwitchToggleHandler(final SelectSuperAcActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // Only 1 becomes 0; a 0 or any other value becomes 1, so an unexpected value ends up
        // switched on.
        if (this.activity.currentInfo.getAcSwitch() == 1) {
            this.activity.currentInfo.setAcSwitch(0);
        } else {
            this.activity.currentInfo.setAcSwitch(1);
        }
        this.activity.refreshControls();
    }
}
