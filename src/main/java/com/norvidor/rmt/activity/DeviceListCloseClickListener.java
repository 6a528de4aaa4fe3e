/*
 * Finishes the device list screen when its close control is clicked; the click reaches this class
 * through the doOnClick hook of DelayedClickListener.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DeviceListCloseClickListener extends DelayedClickListener {

    final DeviceListActivity activity;

    DeviceListCloseClickListener(final DeviceListActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void doOnClick(final View v) {
        activity.finish();
    }
}
