/*
 * Starts a new LoadDnaDeviceTask from the home activity on every tap, with no flag checked first.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DeviceClickListener extends DelayedClickListener {
    final PlcHomeActivity activity;

    DeviceClickListener(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.new LoadDnaDeviceTask().execute();
    }
}
