/*
 * Opens an untitled menu of picture sources for the device being edited. The choice is handled by
 * EditDevicePictureChoice.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

final class EditDevicePictureClick extends com.norvidor.rmt.view.DelayedClickListener {
    final EditDeviceActivity activity;

    EditDevicePictureClick(final EditDeviceActivity editDeviceActivity) {
        super();
        this.activity = editDeviceActivity;
    }

    @Override
    public final void doOnClick(final View v) {
        // The title is empty and the fourth argument is null. show() is called on the returned
        // dialog.
        TitledMenuDialog.showTitledMenu(this.activity, "", this.activity.getResources().getStringArray(R.array.chose_picture_array), null, new EditDevicePictureChoice(this)).show();
    }
}
