/*
 * Opens FirmwareUpdateActivity from the settings screen and slides it in with the roll_up/roll
 * animation pair.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class OpenFirmwareUpdateClickListener extends DelayedClickListener {
    final RmSettingActivity activity;

    OpenFirmwareUpdateClickListener(RmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View arg) {
        Intent intent = new Intent();
        intent.setClass(activity, FirmwareUpdateActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so that the custom animation replaces the default one
        // for this transition.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
