package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Status choice for one switch of an MS3 device: adds the IFTTT command for slot 2 * index + choice.
 */
final class SwitchStatusSelectListener implements TitledMenuDialog.TitledMenuClickListener {
    final A1SelectDeviceAvtivity activity;
    final String[] items;
    final ManageDevice device;
    final String name;
    final int index;

    SwitchStatusSelectListener(A1SelectDeviceAvtivity activity, String[] items, ManageDevice device, String name, int index) {
        this.activity = activity;
        this.items = items;
        this.device = device;
        this.name = name;
        this.index = index;
    }

    @Override
    public final void onClick(int which) {
        if (which < items.length) {
            A1SelectDeviceAvtivity.addMs3SwitchIfttt(activity, device, device.getDeviceName() + name + items[which], 2 * index + which);
        }
    }
}
