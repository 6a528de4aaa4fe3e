package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;

import java.util.List;

/**
 * Puts the scan thread's matches into the device list and refreshes its adapter; it must run on
 * the UI thread, where the grid reads that list.
 */
final class DeviceRefreshRunnable implements Runnable {
    final PlcDnaDeviceListActivity.DeviceScanThread listTask;
    final List<ManageDevice> found;

    DeviceRefreshRunnable(PlcDnaDeviceListActivity.DeviceScanThread listTask, List<ManageDevice> found) {
        this.listTask = listTask;
        this.found = found;
    }

    @Override
    public final void run() {
        this.listTask.activity.devices.clear();
        this.listTask.activity.devices.addAll(this.found);
        this.listTask.activity.deviceAdapter.notifyDataSetChanged();
    }
}
