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
     * Device lock switch: type 10000 takes the V1 request, the RM2 series the V2 one; types matching
     * neither branch ignore the tap.
     */
    @Override
    public final void doOnClick(View arg) {
        if (activity.device.getDeviceType() == DeviceType.RM1) {
            activity.switchV1DeviceLock();
        } else if (DeviceType.isRm2Serials(activity.device
                .getDeviceType())) {
            activity.switchV2DeviceLock();
        }
    }
}
