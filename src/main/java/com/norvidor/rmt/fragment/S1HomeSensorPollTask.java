package com.norvidor.rmt.fragment;

import java.util.TimerTask;

/**
 * Periodic sensor poll that runs on the Timer's thread.
 */
final class S1HomeSensorPollTask extends TimerTask {
  final S1HomeFragment fragment;

    byte sensorList[];

    S1HomeSensorPollTask(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
        // The sensor list is read once here, so every run reuses this same snapshot rather than
        // re-reading it.
        sensorList = fragment.dataParser.s1GetSensorList();
    }

    @Override
    public final void run() {
        S1HomeFragment.access$6000(fragment);
        S1HomeFragment.access$5700(fragment);
        S1HomeFragment.access$5800(fragment);
        S1HomeFragment.access$6800(fragment, sensorList);
        S1HomeFragment.access$5900(fragment);
    }
}
