/*
 * On confirm (button 0) of the IP/port dialog, sets state 6, cancels any running task and starts a
 * SetDnsTask with the entered ip and port strings. Other buttons leave the state and the task
 * alone.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.IpInputDialogs;

final class PlcSuperviseUpdateListener implements IpInputDialogs.IpInputCallback {

    final PlcSuperviseActivity activity;

    PlcSuperviseUpdateListener(PlcSuperviseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int buttonNum, String ip, String port) {
        if (buttonNum == 0) {
            activity.state = 6;
            if (activity.currentTask != null) {
                activity.currentTask.cancel(true);
            }
            activity.currentTask = activity.new SetDnsTask(ip, port);
            activity.currentTask.execute();
        }
    }
}
