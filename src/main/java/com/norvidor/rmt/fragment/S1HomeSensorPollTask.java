/*
 * Timer task that reruns the four home queries on each tick.
 */
package com.norvidor.rmt.fragment;

import java.util.TimerTask;

final class S1HomeSensorPollTask extends TimerTask {
  final S1HomeFragment fragment;

    byte sensorList[];

    S1HomeSensorPollTask(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
        // The sensor list is read once here, so every run queries the snapshot taken at
        // construction.
        sensorList = fragment.dataParser.s1GetSensorList();
    }

    @Override
    public final void run() {
        fragment.querySystemConfig();
        fragment.querySensorAlarmState();
        fragment.querySensorListInfo( sensorList);
        fragment.querySensorsInfo();
    }
}
