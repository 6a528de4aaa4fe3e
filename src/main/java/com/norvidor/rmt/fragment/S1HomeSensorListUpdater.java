/*
 * Replaces the contents of both the device's sensor list and the fragment's sensorList with the
 * given sensors. It then redraws the adapter and updates list visibility.
 */
package com.norvidor.rmt.fragment;

import java.util.ArrayList;

final class S1HomeSensorListUpdater implements Runnable {
  final S1HomeFragment fragment;
  final ArrayList sensors;

    S1HomeSensorListUpdater(S1HomeFragment fragment, ArrayList sensors) {
        super();
        this.fragment = fragment;
        this.sensors = sensors;
    }

    @Override
    public final void run() {
      fragment.device.getS1SensorInfoList().clear();
      fragment.device.getS1SensorInfoList().addAll(sensors);
      fragment.sensorList.clear();
      fragment.sensorList.addAll(sensors);
      // Notified only after both lists are refilled, so the adapter reads the new data.
      fragment.sensorAdapter.notifyDataSetChanged();
      fragment.updateListVisibility();
    }
}
