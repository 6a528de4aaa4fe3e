/*
 * Settings button handler on the MS3 screen. It opens CommonSettingActivity with no extras and
 * plays the roll_up and roll transitions.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class HonyarMs3SettingClick extends DelayedClickListener {
    final HonyarMs3Activity activity;

    HonyarMs3SettingClick(HonyarMs3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonSettingActivity.class);
        activity.startActivity(intent);
        // Must come right after startActivity to replace the default transition for this launch.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
