/*
 * Maps the entries of the photo source menu on the settings screen to their actions.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class MoreSetOptionClickListener implements TitledMenuDialog.TitledMenuClickListener {
    final M1MoreSetActivity activity;

    MoreSetOptionClickListener(M1MoreSetActivity moreSetActivity) {
        activity = moreSetActivity;
    }

    @Override
    public final void onClick(int index)
    {
        // index is the tapped entry: 0 calls openGallery, 1 takePhoto and 2 pickPhoto. Any other
        // index does nothing.
        switch(index)
        {
        case 0:
            M1MoreSetActivity.openGallery(activity);
            break;
        case 1:
            M1MoreSetActivity.takePhoto(activity);
            break;
        case 2:
            M1MoreSetActivity.pickPhoto(activity);
            break;
        default:
            break;
        }
    }
}
