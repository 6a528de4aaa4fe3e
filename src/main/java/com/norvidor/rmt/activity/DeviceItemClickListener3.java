/*
 * Opens the device behind a tapped grid cell; the position indexes the activity's devices list, so
 * that list must stay in the adapter's order.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class DeviceItemClickListener3 implements AdapterView.OnItemClickListener {
    final PlcDnaDeviceListActivity activity;

    DeviceItemClickListener3(PlcDnaDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
        PlcDnaDeviceListActivity.openDevice(this.activity, this.activity.devices.get(postion));
    }
}
