/*
 * Timer task that moves each tick to the UI thread, where SwitchTwoRefreshRunnable queries the
 * device state.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class SwitchTwoRefreshTask extends TimerTask {
    final HonyarSwitchTwoActivity activity;
    
    SwitchTwoRefreshTask(HonyarSwitchTwoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
       activity.runOnUiThread(new SwitchTwoRefreshRunnable(this));
    }
}
