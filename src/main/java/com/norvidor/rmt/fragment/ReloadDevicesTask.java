package com.norvidor.rmt.fragment;

/**
 * Runnable that rebuilds the fragment's display list; it must run on the UI thread.
 */
final class ReloadDevicesTask implements Runnable {
    
    final DeviceListFragment fragment;
    
    ReloadDevicesTask(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DeviceListFragment.refreshDisplayList(this.fragment);
    }
}
