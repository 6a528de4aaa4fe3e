/*
 * Answers the phone-number confirmation dialog. Index 0 starts RequestSmsTask for the number
 * captured when this listener was built; any other index does nothing here.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class RegisterPhoneDialogListener implements AlertDialogs.ButtonListener {

    final AccountRegisterByPhoneActivity activity;

    final String phoneNum;

    RegisterPhoneDialogListener(final AccountRegisterByPhoneActivity activity, final String phoneNum) {
        this.activity = activity;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onClick(final int which) {
        switch (which) {
        case 0:
            activity.new RequestSmsTask().execute(phoneNum);
            break;
        }
    }

}
