/*
 * Sends a list of timer tasks to HonyarSlActivity's device through a new TimerSettingSender. It
 * also passes the device's current SP2 timer task list and a SlTimerSendCallback that handles the
 * outcome.
 */
package com.norvidor.rmt.activity;

import java.util.ArrayList;

import com.norvidor.rmt.udp.TimerSettingSender;

final class SendTimerRunnable
        implements Runnable {
    final HonyarSlActivity activity;
    final ArrayList list;

    SendTimerRunnable(HonyarSlActivity honyarslactivity, ArrayList arraylist) {
        activity = honyarslactivity;
        list = arraylist;
    }

    @Override
    public final void run() {
        (new TimerSettingSender()).sendTasks(activity.device, list, activity.device.getSp2TimerTaskInfoList(), new SlTimerSendCallback(this));
    }
}
