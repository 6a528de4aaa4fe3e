package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.GridMenuDialog;

final class TvButtonLongMenuListener implements View.OnLongClickListener {
    final RmTvActivity activity;

    TvButtonLongMenuListener(RmTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        final int index = Integer.parseInt(String.valueOf(view.getTag()));
        // Device type RM1 gets studyMenuItems with TvButtonDialogListener, and other types get
        // editMenuItems with TvButtonWideDialogListener. Each listener's positions must match its
        // own item list.
        if (activity.manageDevice.getDeviceType() == DeviceType.RM1) {
            GridMenuDialog.showGridMenu(activity, null, activity.studyMenuItems, new TvButtonDialogListener(this, index)).show();
        } else {
            GridMenuDialog.showGridMenu(activity, null, activity.editMenuItems, new TvButtonWideDialogListener(this, index)).show();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
