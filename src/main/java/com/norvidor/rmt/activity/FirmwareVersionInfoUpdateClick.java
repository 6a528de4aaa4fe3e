/*
 * Click handler for the update button on the firmware version detail screen. It reads the URL from
 * the activity's versionInfo when the click happens and hands it to the static confirmForceUpdate.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class FirmwareVersionInfoUpdateClick extends DelayedClickListener {
    final FirmwareVersionInfoActivity activity;

    FirmwareVersionInfoUpdateClick(FirmwareVersionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        FirmwareVersionInfoActivity.confirmForceUpdate(activity, activity.versionInfo.getUrl());
    }
}
