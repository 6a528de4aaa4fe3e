/*
 * Click handler bound to one device at construction. A tap opens AddRMTempActivity for that device
 * through the config list screen's openDeviceActivity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.db.data.ManageDevice;

final class AddRmTempClickListener implements View.OnClickListener {
    final ConfigNewDeviceListActivity activity;
    /**
     * This is the device captured when the listener was made, not one read at click time.
     */
    final ManageDevice device;

    AddRmTempClickListener(ConfigNewDeviceListActivity activity, ManageDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        this.activity.openDeviceActivity(this.device, AddRMTempActivity.class);
    }
}
