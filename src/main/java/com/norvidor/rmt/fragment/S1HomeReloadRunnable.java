package com.norvidor.rmt.fragment;

/**
 * Runs the same steps as the poll task, without 6000.
 */
final class S1HomeReloadRunnable implements Runnable {
  final S1HomeFragment fragment;

    S1HomeReloadRunnable(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        S1HomeFragment.access$5700(fragment);
        S1HomeFragment.access$5800(fragment);
        // Unlike the poll task, this reads a fresh sensor list on every run.
        S1HomeFragment.access$6800(fragment, fragment.dataParser.s1GetSensorList());
        S1HomeFragment.access$5900(fragment);
    }
}
