/*
 * Swaps the mail icon in the registration email field as the user types. An empty field shows
 * mail_1; any other text shows mail_2.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class EmailTextWatcher implements TextWatcher {

    final AccountRegActivity activity;

    EmailTextWatcher(final AccountRegActivity activity) {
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

        final String email = activity.emailEdit.getText().toString();

        // TextUtils.isEmpty treats both null and "" as empty. Whitespace-only input therefore
        // counts as filled and shows mail_2.
        if (TextUtils.isEmpty(email)) {

            // Both branches pass the same 17 and 13 size arguments, so only the drawable changes
            // between the two states.
            AppHelper.setTextViewDrawable(activity.context, activity.emailEdit, activity
                    .getResources().getDrawable(R.drawable.mail_1), 17, 13);

        } else {

            AppHelper.setTextViewDrawable(activity.context, activity.emailEdit, activity
                    .getResources().getDrawable(R.drawable.mail_2), 17, 13);
        }

    }

}
