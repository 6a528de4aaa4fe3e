/*
 * Posted to the UI thread after a successful state poll, so refreshPowerImages runs there.
 */
package com.norvidor.rmt.activity;

final class Switch2UpdateRunnable implements Runnable {
    final NewSwitch2Activity activity;

    Switch2UpdateRunnable(NewSwitch2Activity newswitch2activity) {
        activity = newswitch2activity;
    }

    @Override
    public final void run() {
        activity.refreshPowerImages();
    }
}
