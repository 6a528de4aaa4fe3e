/*
 * Opens CommonSettingActivity from DelayedClickListener's doOnClick, but only while the activity
 * has a device.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Switch3SettingsClickListener extends DelayedClickListener {
    final NewSwitch3Activity activity;

    Switch3SettingsClickListener(NewSwitch3Activity ms3activity) {
        super();
        activity = ms3activity;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, com.norvidor.rmt.activity.CommonSettingActivity.class);
        {
            if (activity.device != null) {
                activity.startActivity(intent);
            }
            // The roll transition is applied even when no activity was started.
            activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        }
    }
}
