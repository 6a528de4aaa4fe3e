/*
 * Redraws the switch power images, for queuing onto the UI thread.
 */
package com.norvidor.rmt.activity;

final class RefreshSwitch3Runnable implements Runnable {
    final NewSwitch3Activity activity;

    RefreshSwitch3Runnable(NewSwitch3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshPowerImages();
    }
}
