/*
 * Toggles the password field's left icon on the user-info screen. It shows lock_1 while the field
 * is empty and lock_2 as soon as it holds one character.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvidor.neutralapp.R;

final class PasswordIconWatcher implements TextWatcher {

    final AccountRegisterUserInfoCompleteActivity activity;

    PasswordIconWatcher(final AccountRegisterUserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // The check uses the Editable's length, so a single space already switches the icon to
        // lock_2. The three zeros leave the other sides without a drawable.
        if (s.length() == 0) {
            activity.passwordInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_1, 0, 0,
                    0);
        } else {
            activity.passwordInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lock_2, 0, 0,
                    0);
        }
    }

}
