/*
 * Sends a new PLC password when the entered input passes checkPasswordInput.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.plc.data.PLCSetPassword;
import com.norvidor.rmt.view.DelayedClickListener;

final class PasswordSetClickListener extends DelayedClickListener {
    final PlcAmendPasswordActivity activity;

    PasswordSetClickListener(PlcAmendPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        if (PlcAmendPasswordActivity.checkPasswordInput(this.activity)) {
            // The request is built from PlcHomeActivity's static UUID and current admin password,
            // so both must be set.
            PLCSetPassword plcSetPassword = new PLCSetPassword(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            plcSetPassword.setKey(this.activity.newPassword.getText().toString());
            // The new key comes from the newPassword field, and SetPasswordTask carries out the
            // change.
            this.activity.new SetPasswordTask().execute(new PLCSetPassword[]{plcSetPassword});
        }
    }
}
