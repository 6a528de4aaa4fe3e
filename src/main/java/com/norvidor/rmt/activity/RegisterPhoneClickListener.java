/*
 * Sends the phone verification code only when a country has been chosen. Both countryName and
 * countryCode must be non-null and non-empty; otherwise the click does nothing.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class RegisterPhoneClickListener extends DelayedClickListener {

    final AccountRegisterByPhoneActivity activity;

    RegisterPhoneClickListener(final AccountRegisterByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View view) {
        if (!TextUtils.isEmpty(activity.countryName) && !TextUtils.isEmpty(activity.countryCode)) {
            AccountRegisterByPhoneActivity.sendVerifyCode(activity);
        }
    }

}
