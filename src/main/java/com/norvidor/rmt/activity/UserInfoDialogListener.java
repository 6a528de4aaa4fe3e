/*
 * Maps the photo-source menu on the user-info completion screen to an action. Index 0 opens the
 * camera, index 1 the gallery, and any other index is ignored, the same mapping the registration
 * screen uses.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class UserInfoDialogListener implements TitledMenuDialog.TitledMenuClickListener {

    final AccountRegisterUserInfoCompleteActivity activity;

    UserInfoDialogListener(final AccountRegisterUserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final int index) {
        switch (index) {
        case 0:
            AccountRegisterUserInfoCompleteActivity.openCamera(this.activity);
            break;
        case 1:
            AccountRegisterUserInfoCompleteActivity.openGallery(this.activity);
            break;
        default:
            break;
        }
    }

}
