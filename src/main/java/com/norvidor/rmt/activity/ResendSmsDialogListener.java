/*
 * Handles the resend dialog. Index 0 requests a new verification code for activity.phone as it
 * reads at click time; other indexes do nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs;

final class ResendSmsDialogListener implements AlertDialogs.ButtonListener {

    final ResendSmsClickListener parent;

    ResendSmsDialogListener(final ResendSmsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final int which) {
        switch (which) {
        case 0:
            parent.activity.new RequestVerifyCodeTask().execute(new String[] {parent.activity.phone});
            break;
        }
    }

}
