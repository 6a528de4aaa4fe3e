package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TitledMenuDialog;

final class EditRmTempPictureChoice implements TitledMenuDialog.TitledMenuClickListener {
    final EditRmTempPictureClick owner;

    EditRmTempPictureChoice(final EditRmTempPictureClick owner) {
        super();
        this.owner = owner;
    }

    /**
     * 0 calls takePicture and 1 calls chooseFromGallery. Any other index does nothing.
     */
    @Override
    public final void onClick(final int n) {
        switch (n) {
            case 0: {
                EditRmTempActivity.takePicture(this.owner.activity);
                break;
            }
            case 1: {
                EditRmTempActivity.chooseFromGallery(this.owner.activity);
                break;
            }
            default: {
                break;
            }
        }
    }
}
