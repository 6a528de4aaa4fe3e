/*
 * Shows the user-info password as plain text while the toggle is checked and masks it otherwise,
 * by changing the field's input type.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

final class UserInfoPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final AccountRegisterUserInfoCompleteActivity activity;

    UserInfoPasswordToggleListener(final AccountRegisterUserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            // The password variation 0x80 ORed with the visible-password variation 0x90 gives
            // 0x90, so the checked state ends up as the visible variation.
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            activity.passwordInput
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        final Editable etable = activity.passwordInput.getText();

        // Changing the input type can reset the cursor, so it is placed after the last character.
        // For a 6-character password that is position 6.
        Selection.setSelection(etable, etable.length());
    }

}
