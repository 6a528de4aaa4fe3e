/*
 * Shows or masks the login password as the checkbox changes: checked shows plain text, and
 * unchecked masks it with the password transformation.
 */
package com.norvidor.rmt.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final AccountLoginActivity activity;

    PasswordVisibilityListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Both branches move the cursor to the end of the text after swapping the
            // transformation, so further typing appends.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
            return;
        } else {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
            return;
        }
    }
}
