/*
 * Timer task that moves each tick to the UI thread, because the Timer runs on its own thread.
 * There SwitchOneRefreshRunnable calls queryState.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class SwitchOneRefreshTask extends TimerTask {
     final HonyarSwitchOneActivity activity;
     
    SwitchOneRefreshTask(HonyarSwitchOneActivity activity){
         this.activity = activity;
    }
    
    
    @Override
    public void run() {
        activity.runOnUiThread(new SwitchOneRefreshRunnable(this));
    }
}
