/*
 * Keeps the alarm animation in step with the fragment's flags. An alarm starts it; with no alarm
 * it stops, unless a sensor query is still pending, in which case it is left as it is.
 */
package com.norvidor.rmt.fragment;

final class S1HomeAutoRefreshRunnable implements Runnable {
  final S1HomeFragment fragment;

    S1HomeAutoRefreshRunnable(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
     if (fragment.hasAlarm){
            fragment.startAlarmAnimation();
        } else if (!fragment.sensorQueryPending) {
            fragment.stopAlarmAnimation();
        }
    }
}
