/*
 * Toggles whether the login screen's password field shows its characters, driven by a compound
 * button's checked state; it reads and changes the activity's passwordEdit directly.
 */
package com.norvidor.rmt.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class AccountPasswordVisibilityListener  implements CompoundButton.OnCheckedChangeListener{

    final AccountLoginActivity activity;

    AccountPasswordVisibilityListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Checked shows the text as typed; unchecked masks it again.
        if (isChecked) {
            activity.passwordEdit
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            // Both branches move the cursor to the end of the text, so typing continues after the
            // last character once the display changes.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText()
                    .length());
        } else {
            activity.passwordEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            activity.passwordEdit.setSelection(activity.passwordEdit.getText()
                    .length());
        }
    }
}
