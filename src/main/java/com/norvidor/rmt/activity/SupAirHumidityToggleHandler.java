/*
 * Toggles the humidity setting in SelectSupAirActivity's currentInfo on each tap and redraws the
 * controls.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SupAirHumidityToggleHandler extends DelayedClickListener {

    final SelectSupAirActivity activity;

    SupAirHumidityToggleHandler(
            final SelectSupAirActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // A value of 1 becomes 0 and any other value, not only 0, becomes 1.
        this.activity.currentInfo
                .setHumodify(this.activity.currentInfo.getHumodify() == 1 ? 0 : 1);
        this.activity.refreshControls();
    }
}
