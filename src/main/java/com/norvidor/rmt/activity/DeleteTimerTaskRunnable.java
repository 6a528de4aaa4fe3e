/*
 * Runnable, started on its own thread by the timer refresher, that asks the device to delete one
 * timer task. It builds the delete command for the given task index with the activity's timer
 * parser and sends it through the activity's UDP sender, with no callback.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;

/**
 * 删除定时任务的线程
 */
final class DeleteTimerTaskRunnable implements Runnable {

    private final HonyarMs4Activity activity;
    private final int index;

    DeleteTimerTaskRunnable(HonyarMs4Activity honyarMs4Activity, int executionListKey) {
        this.activity = honyarMs4Activity;
        this.index = executionListKey;
    }

    @Override
    public void run() {
        DeviceDataSender2 sender = activity.udpClient;
        ManageDevice device = activity.device;
        activity.device.getDeviceType();
        sender.sendData(device, activity.timerParse.deleteTimerTask(2, index, 1));
    }
}
