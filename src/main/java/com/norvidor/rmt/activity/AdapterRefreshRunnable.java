/*
 * Runnable that tells the config list screen's device adapter that its data changed, so the list
 * redraws from current data.
 */
package com.norvidor.rmt.activity;

final class AdapterRefreshRunnable implements Runnable {
    final ConfigNewDeviceListActivity activity;

    AdapterRefreshRunnable(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Adapter change notices belong on the UI thread, so run this there.
        this.activity.deviceAdapter.notifyDataSetChanged();
    }
}
