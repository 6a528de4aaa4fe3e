package com.norvidor.rmt.fragment;

/**
 * Runnable that calls DeviceListFragment.access$3400 for the given fragment on whichever thread
 * runs it.
 */
final class ReloadDevicesTask implements Runnable {
    
    final DeviceListFragment fragment;
    
    ReloadDevicesTask(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DeviceListFragment.access$3400(this.fragment);
    }
}
