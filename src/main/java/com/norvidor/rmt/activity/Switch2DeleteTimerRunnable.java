/*
 * Sends a request to remove one device timer, chosen by its index, through the activity's sender.
 * Switch2RefreshTask starts it on its own thread, and nothing is done with the send result.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;

final class Switch2DeleteTimerRunnable implements Runnable {
    final NewSwitch2Activity activity;
    final int index;

    Switch2DeleteTimerRunnable(NewSwitch2Activity newswitch2activity, int index) {

        activity = newswitch2activity;
        this.index = index;
    }

    @Override
    public final void run() {
        DeviceDataSender2 sender = activity.mSenderAsyncTask;
        ManageDevice device = activity.device;
        activity.device.getDeviceType();
        sender.sendData(device,
                activity.timerParser.deleteTimerTask(2,
                        index, 1));
    }
}
