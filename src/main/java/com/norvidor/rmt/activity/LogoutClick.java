/*
 * First step of sign-out from settings: the tap only shows a confirmation message, and
 * LogoutConfirmListener does the work once the user answers.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.neutralapp.R;

final class LogoutClick extends DelayedClickListener {
    final SettingActivity activity;

    LogoutClick(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        AlertDialogs.showMessageRes(activity, R.string.login_out_hint, new LogoutConfirmListener(this));
    }
}
