/*
 * Handles a choice in A1SelectDeviceAvtivity's per-device option menu. The first four options open
 * a channel status dialog; later options add an MS4 switch rule named from the device name plus
 * the option label.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog.TitledMenuClickListener;

final class DeviceOptionSelectListener implements TitledMenuClickListener {
    final A1SelectDeviceAvtivity activity;
    final ManageDevice device;
    final String[] options;

    DeviceOptionSelectListener(A1SelectDeviceAvtivity activity, ManageDevice device, String[] options) {
        this.activity = activity;
        this.device = device;
        this.options = options;
    }

    @Override
    public final void onClick(int position) {
        if (position < 4) {
            A1SelectDeviceAvtivity.showChannelStatusDialog(activity, device, options[position], position);
        } else {
            activity.overridePendingTransition(0, R.anim.roll_down);
            // Position 4 passes code 8 and any higher position passes 9. Example: device name
            // "Hall" with option " on" gives the rule name "Hall on".
            A1SelectDeviceAvtivity.addMs4SwitchIfttt(activity, device, (new StringBuilder(String.valueOf(device.getDeviceName()))).append(options[position]).toString(), position == 4 ? 8 : 9);
        }
    }
}
