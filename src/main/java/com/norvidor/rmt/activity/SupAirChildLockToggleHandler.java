/*
 * Toggles the child lock in SelectSupAirActivity's currentInfo on each tap and redraws the
 * controls.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SupAirChildLockToggleHandler extends DelayedClickListener {

    final SelectSupAirActivity activity;

    SupAirChildLockToggleHandler(
            final SelectSupAirActivity pActivity) {
        super();
        this.activity = pActivity;
    }

    @Override
    public void doOnClick(final View pV) {
        // A value of 1 becomes 0 and any other value, not only 0, becomes 1.
        this.activity.currentInfo
                .setChidLock(this.activity.currentInfo.getChidLock() == 1 ? 0 : 1);
        this.activity.refreshControls();
    }
}
