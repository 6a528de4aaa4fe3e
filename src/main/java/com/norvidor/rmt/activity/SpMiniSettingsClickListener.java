package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Opens Sp2SettingActivity. overridePendingTransition must come right after startActivity for the
 * roll_up and roll animations to apply to it.
 */
final class SpMiniSettingsClickListener extends DelayedClickListener {
    final SpMiniActivity activity;

    SpMiniSettingsClickListener(SpMiniActivity spMiniActivity) {
        this.activity = spMiniActivity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, Sp2SettingActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }
}
