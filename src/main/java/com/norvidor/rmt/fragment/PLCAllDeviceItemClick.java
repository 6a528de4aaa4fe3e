/*
 * Tapping a row in the all-devices list starts a QueryQosTask for that device, but only when the
 * device is not a PLC. Tapping a PLC device does nothing.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.plc.data.PLCDeviceInfo;

final class PLCAllDeviceItemClick implements android.widget.AdapterView.OnItemClickListener {
  final PLCAllDeviceFragment fragment;

    PLCAllDeviceItemClick(PLCAllDeviceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.shownDevices.get(position).isPLC()) {
            // The position indexes shownDevices directly, so the list must line up with the rows
            // shown.
            fragment.new QueryQosTask().execute(new PLCDeviceInfo[]{fragment.shownDevices.get(position)});
        }
    }
}
