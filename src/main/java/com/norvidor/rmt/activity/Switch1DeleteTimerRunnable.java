/*
 * Sends a delete command for one timer, named by its device-side index, from a background thread;
 * the refresh task starts one per disabled timer for which allOff(week) holds.
 */
package com.norvidor.rmt.activity;

final class Switch1DeleteTimerRunnable implements Runnable {
    final NewSwitch1Activity activity;
    final int index;

    Switch1DeleteTimerRunnable(NewSwitch1Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        this.activity.device.getDeviceType();
        this.activity.mSenderAsyncTask.sendData(this.activity.device, this.activity.timerParser.deleteTimerTask(2, this.index, 1));
    }
}
