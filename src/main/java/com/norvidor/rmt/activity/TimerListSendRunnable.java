/*
 * Sends a periodic task list through a new TimerSettingSender, along with the device's current
 * timer task info list. TimerSyncCallback reports the progress and the result.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;

final class TimerListSendRunnable implements Runnable {

    TimerListSendRunnable(HonyarSlV2Activity honyarslv2activity, ArrayList arraylist) {
        activity = honyarslv2activity;
        list = arraylist;
    }

    @Override
    public final void run() {
        // The device keeps its old periodic list until TimerSyncCallback sees code 0.
        new TimerSettingSender().sendTasks(activity.device, list, activity.device.getSp2TimerTaskInfoList(), new TimerSyncCallback(this));
    }

    final HonyarSlV2Activity activity;
    final ArrayList list;
}
