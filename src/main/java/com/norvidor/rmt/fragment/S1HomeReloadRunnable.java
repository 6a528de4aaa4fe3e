/*
 * Runs the four home queries in order: system config, alarm state, sensor list info and sensor
 * info. The sensor list is read from the parser fresh on each run.
 */
package com.norvidor.rmt.fragment;

final class S1HomeReloadRunnable implements Runnable {
  final S1HomeFragment fragment;

    S1HomeReloadRunnable(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.querySystemConfig();
        fragment.querySensorAlarmState();
        fragment.querySensorListInfo( fragment.dataParser.s1GetSensorList());
        fragment.querySensorsInfo();
    }
}
