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
            S1HomeFragment.access$6300(fragment);
        } else if (!fragment.sensorQueryPending) {
            S1HomeFragment.access$5000(fragment);
        }
    }
}
