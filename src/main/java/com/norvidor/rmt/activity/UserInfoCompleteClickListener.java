/*
 * Click handler on the user-info completion screen that hands straight to skipUserInfo. The
 * password and nickname fields are neither read nor submitted.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class UserInfoCompleteClickListener extends DelayedClickListener {

    final AccountRegisterUserInfoCompleteActivity activity;

    UserInfoCompleteClickListener(final AccountRegisterUserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View view) {
        AccountRegisterUserInfoCompleteActivity.skipUserInfo(activity);
    }

}
