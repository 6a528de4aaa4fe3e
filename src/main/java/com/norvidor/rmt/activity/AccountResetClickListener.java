/*
 * Reads the new password and its confirmation from the reset screen and, only when the activity's
 * validateInput accepts both, starts the reset-password task with the password.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AccountResetClickListener extends DelayedClickListener {

    final AccountForgotPasswordResetActivity activity;

    AccountResetClickListener(AccountForgotPasswordResetActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        // Both fields are read at click time, so nothing is cached between clicks.
        String password = activity.passwordEdit.getText().toString();
        String againPwd = activity.confirmPasswordEdit.getText().toString();
        if (activity.validateInput(password, againPwd)) {
            activity.new ResetPasswordTask().execute(password);
        }
    }
}
