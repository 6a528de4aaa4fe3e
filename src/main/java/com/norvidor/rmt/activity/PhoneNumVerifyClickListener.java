/*
 * Submits the typed verification code on the phone-verify screen. A new CheckVerifyCodeTask starts
 * only when the activity's isValidVerifyCode check passes; an invalid code starts nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PhoneNumVerifyClickListener extends DelayedClickListener {

    final AccountPhoneNumVerifyActivity activity;

    PhoneNumVerifyClickListener(final AccountPhoneNumVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View view) {
        final String verifyCode = activity.codeInput.getText().toString();

        if (AccountPhoneNumVerifyActivity.isValidVerifyCode(activity, verifyCode)) {
            activity.new CheckVerifyCodeTask().execute(new String[] {verifyCode});
        }
    }

}
