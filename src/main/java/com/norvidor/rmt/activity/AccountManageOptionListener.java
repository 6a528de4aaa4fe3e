/*
 * Routes a choice from the avatar menu to one of the activity's static photo helpers, passing the
 * activity held since construction; any index other than 0 or 1 falls through the switch and does
 * nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Handles the two-option avatar menu: 0 takes a photo, 1 picks one from the gallery.
 */
final class AccountManageOptionListener implements TitledMenuDialog.TitledMenuClickListener {
    final AccountManageActivity activity;

    AccountManageOptionListener(AccountManageActivity accountManageActivity) {
        activity = accountManageActivity;
    }

    @Override
    public final void onClick(int index) {
        switch (index) {
        case 0:
            AccountManageActivity.takePhoto(activity);
            break;

        case 1:
            AccountManageActivity.pickPhoto(activity);
            break;
        }
    }
}
