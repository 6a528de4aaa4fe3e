/*
 * Opens EditDeviceActivity from the settings screen on a click, using the roll_up and roll
 * transition animations instead of the default.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Sp1SettingEditClickListener extends DelayedClickListener {
    final Sp1SettingActivity activity;

    Sp1SettingEditClickListener(Sp1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, EditDeviceActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so that the animations apply to that transition.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
