/*
 * Opens EditDeviceActivity from the settings screen with the roll_up/roll animations.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class OpenEditDeviceClickListener extends DelayedClickListener {
    final RmSettingActivity activity;

    OpenEditDeviceClickListener(RmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View arg) {
        Intent intent = new Intent();
        intent.setClass(activity, EditDeviceActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition applies to the startActivity call just before it, so it has to
        // stay after that call.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);

    }
}
