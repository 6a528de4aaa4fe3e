/*
 * Opens the tapped device: the row position indexes the activity's devices list, and that device
 * goes to RmListActivity.enterDevice.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final RmListActivity activity;

    DeviceItemClickListener(RmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position must be a valid index into devices, or get throws IndexOutOfBoundsException.
        RmListActivity.enterDevice(activity, activity.devices.get(position));
    }
}
