/*
 * Opens CommonSettingActivity from the MS4 screen, using the same roll_up and roll transition as
 * the weeks picker launch.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class HonyarMs4SettingClick extends DelayedClickListener {
    final HonyarMs4Activity activity;

    HonyarMs4SettingClick(HonyarMs4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonSettingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
