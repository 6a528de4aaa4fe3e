package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceSelectListener3 implements TitledMenuDialog.TitledMenuClickListener {

    DeviceSelectListener3(A1SelectDeviceAvtivity activity, String names[], ManageDevice device, String suffix, int index) {
        this.activity=activity;
        items = names;
        this.device=device;
        this.suffix=suffix;
        this.index=index;
    }

    @Override
    public final void onClick(int item) {
        // Positions past the end of items are ignored. The slot is 2 * index + item, so index 2 with
        // item 1 gives 5. Indices stay apart only with at most two items.
        if (item < items.length)
            A1SelectDeviceAvtivity.addMs4SwitchIfttt(activity, device, (new StringBuilder()).append(device.getDeviceName()).append(suffix).append(items[item]).toString(), 2 * index + item);
    }

    final A1SelectDeviceAvtivity activity;
    final String items[];
    final ManageDevice device;
    final String suffix;
    final int index;
}
