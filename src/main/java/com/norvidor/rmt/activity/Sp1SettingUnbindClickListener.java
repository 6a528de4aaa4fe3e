package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Unbinding is handled entirely by the activity.
 */
final class Sp1SettingUnbindClickListener extends DelayedClickListener {
    final Sp1SettingActivity activity;

    Sp1SettingUnbindClickListener(Sp1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        activity.clickUnbind();
    }
}
