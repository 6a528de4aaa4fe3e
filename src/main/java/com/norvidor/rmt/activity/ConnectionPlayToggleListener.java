/*
 * Flips the device's connection-play setting on click by sending the opposite of the value
 * currently held in the activity's device info.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class ConnectionPlayToggleListener extends DelayedClickListener {
    final M1MoreSetActivity activity;

    ConnectionPlayToggleListener(M1MoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        // A current value of 1 sends 0, and 0 or any other value sends 1.
        M1MoreSetActivity.setConnectionPlay(activity, activity.deviceInfoResult.getConnectionPlay() == 1 ? 0 : 1);
    }
}
