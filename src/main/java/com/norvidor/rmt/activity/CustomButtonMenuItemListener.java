/*
 * Maps a position picked in the custom button icon menu to one of four static actions, each run on
 * the activity reached through the click listener.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class CustomButtonMenuItemListener implements TitledMenuDialog.TitledMenuClickListener {

    final CustomButtonMenuClickListener listener;

    CustomButtonMenuItemListener(CustomButtonMenuClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void onClick(int index) {

        // Positions come from the menu built from iconArray. 0 takes a photo, 1 picks a photo, 2
        // opens the gallery and 3 shows the no-button hint. Any other index is ignored.
        switch (index) {
            case 0:
                RmEditCoustomButtonActivity.takePhoto(listener.activity);
                break;
            case 1:
                RmEditCoustomButtonActivity.pickPhoto(listener.activity);
                break;
            case 2:
                RmEditCoustomButtonActivity.openGallery(listener.activity);
                break;
            case 3:
                RmEditCoustomButtonActivity.showNoneButtonHint(listener.activity);
                break;
            default:
                break;
        }
    }

}
