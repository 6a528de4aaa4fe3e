/*
 * Swaps the email field's leading icon between two drawables after each text change, depending on
 * whether the field is now empty. Only afterTextChanged does any work; the other two callbacks are
 * empty.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class AccountLoginEmailWatcher implements TextWatcher {
    final AccountLoginActivity activity;

    AccountLoginEmailWatcher(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks activity.emailEdit rather than the Editable argument. An empty field gets mail_1
        // and any text gets mail_2; the other arguments are the same in both branches.
        if (TextUtils.isEmpty(activity.emailEdit.getText().toString())) {
            AppHelper.setTextViewDrawable(activity.context, activity.emailEdit, activity.getResources().getDrawable(R.drawable.mail_1),
                    17, 13);
        } else {
            AppHelper.setTextViewDrawable(activity.context, activity.emailEdit, activity.getResources().getDrawable(R.drawable.mail_2), 17, 13);
        }
    }

}
