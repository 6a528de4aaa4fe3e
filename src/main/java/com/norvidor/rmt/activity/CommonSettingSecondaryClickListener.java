package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

/**
 * Click handler for the shortcut switch; the work is in
 * CommonSettingActivity.toggleShortcut.
 */
final class CommonSettingSecondaryClickListener extends DelayedClickListener {
    final CommonSettingActivity activity;

    CommonSettingSecondaryClickListener(CommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        CommonSettingActivity.toggleShortcut(this.activity);
    }
}
