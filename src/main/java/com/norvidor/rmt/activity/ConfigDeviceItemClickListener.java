/*
 * Tap handler for the new-device list. The row position picks a device from the activity's
 * newDevices list, and configureDevice is then run for it.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class ConfigDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final ConfigNewDeviceListActivity activity;

    ConfigDeviceItemClickListener(ConfigNewDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The position is assumed to match newDevices.
        this.activity.configureDevice(this.activity.newDevices.get(pos));
    }
}
