package com.norvidor.rmt.activity;

/**
 * Refreshes the scan thread's device list adapter; it must run on the UI thread.
 */
final class DeviceRefreshRunnable implements Runnable {
    final PlcDnaDeviceListActivity.DeviceScanThread listTask;

    DeviceRefreshRunnable(PlcDnaDeviceListActivity.DeviceScanThread listTask) {
        this.listTask = listTask;
    }

    @Override
    public final void run() {
        this.listTask.activity.deviceAdapter.notifyDataSetChanged();
    }
}
