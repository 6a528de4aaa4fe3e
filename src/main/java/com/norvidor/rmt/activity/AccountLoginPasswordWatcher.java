/*
 * Swaps the lock icon in the login screen's password field between two drawables, depending on
 * whether the field holds any text, and re-checks after every edit. The other two TextWatcher
 * callbacks do nothing.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class AccountLoginPasswordWatcher implements TextWatcher {
    /**
     * The activity whose passwordEdit, context and resources are read on each change.
     */
    final AccountLoginAfterLoadingActivity activity;

    AccountLoginPasswordWatcher(AccountLoginAfterLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field's current text rather than the Editable argument, so clearing the field
        // brings back lock_1.
        if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
            AppHelper.setTextViewDrawable(activity.context, activity.passwordEdit, activity.getResources()
                    .getDrawable(R.drawable.lock_1), 15, 20);
        } else {
            // Any non-empty text selects lock_2.
            AppHelper.setTextViewDrawable(activity.context, activity.passwordEdit, activity.getResources()
                    .getDrawable(R.drawable.lock_2), 15, 20);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
