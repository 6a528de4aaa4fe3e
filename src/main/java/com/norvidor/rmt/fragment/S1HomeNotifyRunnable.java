/*
 * Posted to the UI thread by S1HomeCloudSensorCallback, so the sensor adapter redraws after
 * cloudSensorList changes.
 */
package com.norvidor.rmt.fragment;

final class S1HomeNotifyRunnable implements Runnable {
    final S1HomeCloudSensorCallback callback;

    S1HomeNotifyRunnable(S1HomeCloudSensorCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {
       callback.fragment.sensorAdapter.notifyDataSetChanged();
    }
}
