/*
 * Opens the common settings screen with the roll-up transition on each click from the home
 * activity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SettingOpenClickListener extends DelayedClickListener {
    final PlcHomeActivity activity;

    SettingOpenClickListener(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, CommonSettingActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
