/*
 * When clicked, asks the device for the switch delay status of the current sub-device.
 * QueryDelayStateCallback receives the reply and picks which delay screen to open.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class AddTimerClickListener2 extends DelayedClickListener {
    final HonyarMs4TimerListActivity activity;

    AddTimerClickListener2(HonyarMs4TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // The callback reads slot subDevice + 1, so sub-device 0 reads slot 1.
        int index = HonyarMs4TimerListActivity.subDevice + 1;
        byte[] data = activity.dataParse.getHonyarMsSwitchDelayStatusBytes();
        activity.sender.sendData(activity.device, data, new QueryDelayStateCallback(activity, index));
    }

}
