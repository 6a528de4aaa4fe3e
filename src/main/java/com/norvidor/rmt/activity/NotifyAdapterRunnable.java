/*
 * Refreshes the device grid by telling its adapter the data changed, for use through
 * runOnUiThread.
 */
package com.norvidor.rmt.activity;

final class NotifyAdapterRunnable implements Runnable {
    final PlcDnaDeviceListActivity activity;

    NotifyAdapterRunnable(PlcDnaDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.deviceAdapter.notifyDataSetChanged();
    }
}
