/*
 * Opens the device-editing screen from the settings screen with custom enter and exit animations.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SetEditDeviceClickListener extends DelayedClickListener {
    final A1SetActivity activity;

    SetEditDeviceClickListener(A1SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, EditDeviceActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to affect this transition; roll_up
        // animates the new screen in and roll the current one out.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
