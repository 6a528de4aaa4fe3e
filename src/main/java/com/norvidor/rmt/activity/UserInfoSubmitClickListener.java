/*
 * Submits the user-info form. Only the password is checked, by isPasswordValid. The nickname is
 * sent as typed, even when empty, and SubmitUserInfoTask receives the password first, then the
 * name.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class UserInfoSubmitClickListener extends DelayedClickListener {

    final AccountRegisterUserInfoCompleteActivity activity;

    UserInfoSubmitClickListener(AccountRegisterUserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View view) {
        final String password = activity.passwordInput.getText().toString();
        final String userName = activity.nickNameInput.getText().toString();

        if (AccountRegisterUserInfoCompleteActivity.isPasswordValid(activity, password)) {
            activity.new SubmitUserInfoTask().execute(password, userName);
        }
    }

}
