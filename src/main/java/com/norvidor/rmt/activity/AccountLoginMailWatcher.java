/*
 * Swaps the icon in the login screen's email field between two drawables, depending on whether the
 * field holds any text, and re-checks after every edit. The other two TextWatcher callbacks do
 * nothing.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class AccountLoginMailWatcher implements TextWatcher {
    /**
     * The activity whose emailEdit, context and resources are read on each change.
     */
    final AccountLoginAfterLoadingActivity activity;

    AccountLoginMailWatcher(AccountLoginAfterLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field's current text rather than the Editable argument. TextUtils.isEmpty
        // treats an empty string as empty, so clearing the field brings back mail_1.
        if (TextUtils.isEmpty(activity.emailEdit.getText().toString())) {
            AppHelper.setTextViewDrawable(activity.context, activity.emailEdit, activity.getResources()
                    .getDrawable(R.drawable.mail_1), 17, 13);
        } else {
            // Any non-empty text, even a single character, selects mail_2.
            AppHelper.setTextViewDrawable(activity.context, activity.emailEdit, activity.getResources()
                    .getDrawable(R.drawable.mail_2), 17, 13);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
