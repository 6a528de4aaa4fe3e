package com.norvidor.rmt.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * Shows the password in plain text while checked and masks it otherwise, keeping the cursor at the
 * end.
 */
final class AfterLoadingPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final AccountLoginAfterLoadingActivity activity;

    AfterLoadingPasswordVisibilityListener(AccountLoginAfterLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.passwordEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
    }
}
