/*
 * Menu callback for the device picture chooser that EditDevicePictureClick opens. It passes the
 * chosen index to a static camera or album helper on the edit activity.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class EditDevicePictureChoice implements TitledMenuDialog.TitledMenuClickListener {
    /**
     * Used only to reach the owning listener's activity.
     */
    final EditDevicePictureClick owner;

    EditDevicePictureChoice(final EditDevicePictureClick owner) {
        super();
        this.owner = owner;
    }

    /**
     * 0 calls openCamera and 1 calls openAlbum. Any other index does nothing.
     */
    @Override
    public final void onClick(final int index) {
        switch (index) {
            case 0: {
                EditDeviceActivity.openCamera(this.owner.activity);
                break;
            }
            case 1: {
                EditDeviceActivity.openAlbum(this.owner.activity);
                break;
            }
            default: {
                break;
            }
        }
    }
}
