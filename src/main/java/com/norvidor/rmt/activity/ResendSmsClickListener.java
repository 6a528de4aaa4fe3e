/*
 * Offers to resend the SMS code, but only while the countdown counter equals exactly 60. At any
 * other value, such as 59 after one tick, the click is ignored.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;

final class ResendSmsClickListener extends DelayedClickListener {

    final AccountPhoneNumVerifyActivity activity;

    ResendSmsClickListener(final AccountPhoneNumVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View view) {
        if (activity.countdownSeconds == 60) {
            // The message puts a plus sign before the country code. For example, code 44 is shown
            // as "+44" followed by the stored phone number.
            AlertDialogs.showButtons(activity,
                    activity.getString(R.string.str_account_signup_confirm_phone_number),
                    activity.getString(R.string.str_account_confirm_resend_sms, "+" + activity.countryCode, activity.phone),
                    activity.getString(R.string.yes), activity.getString(R.string.cancel), new ResendSmsDialogListener(this));
        }
    }

}
