package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SubDeviceOneClickListener extends DelayedClickListener {

    SubDeviceOneClickListener(HonyarSlV2Activity honyarslv2activity) {
        activity = honyarslv2activity;
    }

    @Override
    public final void doOnClick(View view) {
        // The sub-device is set first, so the timer list sees sub-device 1.
        activity.device.setSubDevice(1);
        HonyarSlV2Activity.openTimerList(activity);
    }
    final HonyarSlV2Activity activity;
}
