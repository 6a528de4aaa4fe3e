package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceSelectListener3 implements TitledMenuDialog.TitledMenuClickListener {

    DeviceSelectListener3(A1SelectDeviceAvtivity a1selectdeviceavtivity, String names[], ManageDevice managedevice, String s, int i) {
        activity=a1selectdeviceavtivity;
        items = names;
        device=managedevice;
        suffix=s;
        index=i;
    }

    @Override
    public final void onClick(int i) {
        // Positions past the end of items are ignored. The slot is 2 * index + i, so index 2 with
        // item 1 gives 5. Indices stay apart only with at most two items.
        if (i < items.length)
            A1SelectDeviceAvtivity.addMs4SwitchIfttt(activity, device, (new StringBuilder()).append(device.getDeviceName()).append(suffix).append(items[i]).toString(), 2 * index + i);
    }

    final A1SelectDeviceAvtivity activity;
    final String items[];
    final ManageDevice device;
    final String suffix;
    final int index;
}
