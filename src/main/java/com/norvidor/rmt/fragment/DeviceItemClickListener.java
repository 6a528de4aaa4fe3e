/*
 * Opens a device when a row of the device list is tapped: the adapter item at the tapped position
 * is handed to the list fragment's static enterDevice.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.db.data.ManageDevice;

final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceListFragment fragment;

    DeviceItemClickListener(final DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The cast assumes every adapter item is a ManageDevice; any other type throws
        // ClassCastException.
        final ManageDevice device = (ManageDevice)parent.getAdapter().getItem(position);
        DeviceListFragment.enterDevice(fragment, device);
    }
}
