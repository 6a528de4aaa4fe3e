/*
 * Click handler on the setting screen that opens EditDeviceActivity with a roll-up transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class OpenEditDeviceClickListener2 extends DelayedClickListener {
    final CommonSettingActivity activity;

    OpenEditDeviceClickListener2(CommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, EditDeviceActivity.class);
        this.activity.startActivity(intent);
        // The transition call only takes effect when made right after startActivity, so it must
        // stay after it.
        this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
