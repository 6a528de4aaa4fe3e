/*
 * Each timer run moves to the UI thread and starts a RefreshDeviceRunnable there, because
 * TimerTask.run executes on the timer's own thread.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class RefreshTimerTask2 extends TimerTask {

    RefreshTimerTask2(HonyarSlV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new RefreshDeviceRunnable(this));
    }

    final HonyarSlV2Activity activity;
}
