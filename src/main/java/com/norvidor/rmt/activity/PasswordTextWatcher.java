/*
 * Updates the lock icon in the registration password field after every edit. It shows lock_1 for
 * an empty field and lock_2 otherwise.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class PasswordTextWatcher implements TextWatcher {

    final AccountRegActivity activity;

    PasswordTextWatcher(final AccountRegActivity activity) {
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

        // The check reads the field's current text, and TextUtils.isEmpty counts null or "" as
        // empty. Deleting the last character therefore restores lock_1.
        if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {

            // Both branches use the same 15 and 20 size arguments.
            AppHelper.setTextViewDrawable(activity.context, activity.passwordEdit, activity
                    .getResources().getDrawable(R.drawable.lock_1), 15, 20);

        } else {

            AppHelper.setTextViewDrawable(activity.context, activity.passwordEdit, activity
                    .getResources().getDrawable(R.drawable.lock_2), 15, 20);
        }

    }

}
