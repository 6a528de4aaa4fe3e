/*
 * Shows or masks the password field of the email-change screen as the check box changes, by
 * swapping the field's input type and then moving the cursor to the end.
 */
package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class AccountEmailPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final AccountModifyEmailActivity activity;

    AccountEmailPasswordToggleListener(AccountModifyEmailActivity accountModifyEmailActivity) {
        this.activity = accountModifyEmailActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // 145 is text with the visible-password variation.
            this.activity.passwordField.setInputType(145);
            // Setting the selection to the text length puts the cursor after the last character;
            // an empty field gives position 0.
            this.activity.passwordField.setSelection(this.activity.passwordField.getText().length());
            return;
        }
        this.activity.passwordField.setInputType(129);
        this.activity.passwordField.setSelection(this.activity.passwordField.getText().length());
    }
}
