/*
 * Shows or hides the registration password as the check box changes. Checked swaps in the
 * plain-text transformation; unchecked swaps in the masking one.
 */
package com.norvidor.rmt.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {

    final AccountRegActivity activity;

    PasswordVisibilityListener2(final AccountRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());

            // Changing the transformation method can move the cursor, so it is put back at the
            // end. For an 8-character password that is index 8.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());

        } else {

            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());

            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());

        }
    }

}
