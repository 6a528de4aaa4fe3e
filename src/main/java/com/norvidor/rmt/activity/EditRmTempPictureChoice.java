/*
 * Menu callback for the template picture chooser: passes the chosen index to the edit activity's
 * camera or gallery helper.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class EditRmTempPictureChoice implements TitledMenuDialog.TitledMenuClickListener {
    /**
     * Used only to reach the activity behind the click listener.
     */
    final EditRmTempPictureClick owner;

    EditRmTempPictureChoice(final EditRmTempPictureClick owner) {
        super();
        this.owner = owner;
    }

    /**
     * 0 calls openCamera and 1 calls openGallery. Any other index does nothing.
     */
    @Override
    public final void onClick(final int index) {
        switch (index) {
            case 0: {
                EditRmTempActivity.openCamera(this.owner.activity);
                break;
            }
            case 1: {
                EditRmTempActivity.openGallery(this.owner.activity);
                break;
            }
            default: {
                break;
            }
        }
    }
}
