/*
 * Checks in turn that a user is logged in, that push messages are enabled in settings, and that
 * deviceVersion is not -1. Only when all three pass does it run the activity's ToggleStateTask;
 * each failed check shows its own message.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class TaskStartClickListener extends DelayedClickListener {
    final Sp2SettingActivity activity;

    TaskStartClickListener(final Sp2SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        // The first failing check decides the message. For example, a missing user id shows the
        // login hint even when push is also off.
        if (TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserId())) {
            Toast.makeText(activity, activity.getString(R.string.no_login_hint), Toast.LENGTH_SHORT).show();
        } else if (!RmtApplaction.settingUnit.isPushMessage()) {
            activity.pop(activity.getString(R.string.tip_push_toggle_off));
        } else if (activity.deviceVersion != -1) {
            activity.new ToggleStateTask().execute();
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
