/*
 * Routes the choice from the registration screen's two-item titled menu. Index 0 opens the camera,
 * index 1 opens the gallery, and any other index does nothing.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class AccountRegDialogListener implements TitledMenuDialog.TitledMenuClickListener {

    final AccountRegActivity activity;

    AccountRegDialogListener(final AccountRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final int index) {
        switch (index) {
        case 0:
            AccountRegActivity.openCamera(this.activity);
            break;
        case 1:
            AccountRegActivity.openGallery(this.activity);
            break;
        default:
            break;
        }
    }

}
