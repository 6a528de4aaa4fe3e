/*
 * Show-password switch for the Wi-Fi config screen: checked shows the password as plain text,
 * unchecked masks it again.
 */
package com.norvidor.rmt.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class WifiConfigPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final WifiConfigActivity activity;

    WifiConfigPasswordToggleListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // The cursor is placed after the last character so typing continues at the end; a
            // 10-character password puts it at index 10.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
        } else {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
        }
    }
}
