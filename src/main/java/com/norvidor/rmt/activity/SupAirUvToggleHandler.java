/*
 * Toggles the UV setting in SelectSupAirActivity's currentInfo on each tap and redraws the
 * controls.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SupAirUvToggleHandler extends DelayedClickListener {

    final SelectSupAirActivity activity;

    SupAirUvToggleHandler(final SelectSupAirActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // A value of 1 becomes 0 and any other value becomes 1.
        this.activity.currentInfo.setUv(this.activity.currentInfo.getUv() == 1 ? 0
                : 1);
        this.activity.refreshControls();
    }
}
