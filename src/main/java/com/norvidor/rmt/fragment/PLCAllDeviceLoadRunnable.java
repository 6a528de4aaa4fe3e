/*
 * Wraps the fragment's refreshDevices call as a Runnable, so it can be passed wherever a Runnable
 * is taken.
 */
package com.norvidor.rmt.fragment;

final class PLCAllDeviceLoadRunnable implements java.lang.Runnable {
  final PLCAllDeviceFragment fragment;

    PLCAllDeviceLoadRunnable(PLCAllDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
      fragment.refreshDevices();
    }
}
