/*
 * Toggles the pan setting in SelectSupAirActivity's currentInfo on each tap and redraws the
 * controls.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SupAirPanToggleHandler extends DelayedClickListener {

    final SelectSupAirActivity activity;

    SupAirPanToggleHandler(final SelectSupAirActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // A value of 1 becomes 0 and any other value becomes 1.
        this.activity.currentInfo
                .setPan(this.activity.currentInfo.getPan() == 1 ? 0 : 1);
        this.activity.refreshControls();
    }
}
