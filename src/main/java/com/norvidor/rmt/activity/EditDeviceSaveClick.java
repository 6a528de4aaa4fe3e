package com.norvidor.rmt.activity;

import android.view.View;

final class EditDeviceSaveClick extends com.norvidor.rmt.view.DelayedClickListener {
    final EditDeviceActivity activity;

    EditDeviceSaveClick(final EditDeviceActivity editDeviceActivity) {
        super();
        this.activity = editDeviceActivity;
    }

    /**
     * Saves only when checkName returns true; otherwise the click does nothing here.
     */
    @Override
    public final void doOnClick(final View v) {
        if (EditDeviceActivity.checkName(this.activity)) {
            EditDeviceActivity.saveDeviceInfo(this.activity);
        }
    }
}
