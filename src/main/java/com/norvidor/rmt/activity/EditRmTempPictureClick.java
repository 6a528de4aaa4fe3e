/*
 * Opens an untitled menu of picture sources for the template being edited. The choice is handled
 * by EditRmTempPictureChoice.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

final class EditRmTempPictureClick extends com.norvidor.rmt.view.DelayedClickListener {
    final EditRmTempActivity activity;

    EditRmTempPictureClick(final EditRmTempActivity editRmTempActivity) {
        super();
        this.activity = editRmTempActivity;
    }

    @Override
    public final void doOnClick(final View v) {
        // Uses the same chose_picture_array entries as the device picture chooser.
        TitledMenuDialog.showTitledMenu(this.activity, "", this.activity.getResources().getStringArray(R.array.chose_picture_array), null, new EditRmTempPictureChoice(this)).show();
    }
}
