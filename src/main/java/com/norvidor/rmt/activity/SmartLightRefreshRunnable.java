/*
 * Redraws the light view of the poll thread's activity, but only while that activity's running
 * flag is set. A post that lands after the flag is cleared does nothing.
 */
package com.norvidor.rmt.activity;

final class SmartLightRefreshRunnable implements Runnable {
    final SmartLightActivity.LightPollThread owner;

    SmartLightRefreshRunnable(SmartLightActivity.LightPollThread owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (owner.outer.running) {
            owner.outer.refreshLightView();
        }
    }
}
