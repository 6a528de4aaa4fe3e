/*
 * Toggles the app lock from settings. Without a logged-in user it only shows a hint. With the lock
 * on, it turns the lock off for the current user and redraws the switches. With the lock off, it
 * opens SetAppLockActivity to draw a new pattern.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class AppLockToggleClick extends DelayedClickListener {
    final SettingActivity activity;

    AppLockToggleClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserName())) {
            AppHelper.showToastRes(activity, R.string.no_login_hint);
        } else
        if (RmtApplaction.userInfoUnit.isPasswordEnabled()) {
            // Disabling passes null as the pattern.
            RmtApplaction.userInfoUnit.setPasswordLock(false, RmtApplaction.userInfoUnit.getUserName(), null);
            activity.refreshSwitches();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, SetAppLockActivity.class);
            activity.startActivity(intent);
        }
    }
}
