/*
 * Handles a choice from a titled menu for one device. Items 0 to 3 open a switch-status dialog,
 * and later items add an entry through addMs3SwitchIfttt.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceMenuItemListener implements TitledMenuDialog.TitledMenuClickListener {

    @Override
    public void onClick(int which) {
        // names must hold an entry at index which, and items below 4 pass their own index on.
        if (which < 4) {
            A1SelectDeviceAvtivity.showSwitchStatusDialog(activity, device, names[which], which);
        } else {
            activity.overridePendingTransition(0, R.anim.roll_down);
            // Item 4 passes code 8 and any higher item passes 9. The name is the device name with
            // the item's label appended.
            A1SelectDeviceAvtivity.addMs3SwitchIfttt(activity, device, device.getDeviceName() + names[which], which == 4 ? 8 : 9);
        }
    }

    DeviceMenuItemListener(A1SelectDeviceAvtivity activity, ManageDevice device,
            String names[]) {
        this.activity = activity;
        this.device = device;
        this.names = names;
    }

    final A1SelectDeviceAvtivity activity;
    final ManageDevice device;
    final String names[];
}
