/*
 * Requests a new verify code only when countdownSeconds equals 6 for email or 60 otherwise. At any
 * other value, the click does nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class VerifyCodeClickListener2 extends DelayedClickListener {
    final AccountForgotPasswordVerifyCodeActivity activity;

    VerifyCodeClickListener2(AccountForgotPasswordVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        if ((activity.isEmail && activity.countdownSeconds == 6) || (!activity.isEmail && activity.countdownSeconds == 60)) {
            activity.new GetVerifyCodeTask().execute();
        }
    }
}
