package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class VerifyCodeClickListener extends DelayedClickListener {
    final AccountForgotPasswordVerifyCodeActivity activity;

    VerifyCodeClickListener(AccountForgotPasswordVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View arg) {
        String verifyCodeInfo = activity.verifyCodeInput.getText()
                .toString();
        // The check task runs only when checkVerifyCode accepts the typed code; otherwise the tap
        // does nothing.
        if (AccountForgotPasswordVerifyCodeActivity.checkVerifyCode(activity, verifyCodeInfo)) {
            activity.new CheckVerifyCodeTask().execute(new String[] {verifyCodeInfo});
        }
    }
}
