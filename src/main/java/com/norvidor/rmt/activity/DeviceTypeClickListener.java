package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.DelayedClickListener;

final class DeviceTypeClickListener extends DelayedClickListener {
    final RmSettingActivity activity;

    DeviceTypeClickListener(RmSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Type 10000 is checked before the RM2 series test; types matching neither branch ignore the
     * tap.
     */
    @Override
    public final void doOnClick(View arg) {
        if (activity.device.getDeviceType() == 10000) {
            activity.openDeviceTypeDialog();
        } else if (DeviceType.isRm2Serials(activity.device
                .getDeviceType())) {
            activity.openRm2Settings();
        }
    }
}
