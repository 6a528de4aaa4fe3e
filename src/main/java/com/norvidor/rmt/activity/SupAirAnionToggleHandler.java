/*
 * Toggles the anion setting in SelectSupAirActivity's currentInfo and redraws the controls.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SupAirAnionToggleHandler extends DelayedClickListener {

    final SelectSupAirActivity activity;

    SupAirAnionToggleHandler(
            final SelectSupAirActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // A value of 1 becomes 0 and any other value becomes 1.
        this.activity.currentInfo
                .setAnoion(this.activity.currentInfo.getAnoion() == 1 ? 0 : 1);
        this.activity.refreshControls();
    }
}
