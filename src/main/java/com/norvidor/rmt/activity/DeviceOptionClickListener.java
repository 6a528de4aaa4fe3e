package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceOptionClickListener implements TitledMenuDialog.TitledMenuClickListener {

    DeviceOptionClickListener(A1SelectDeviceAvtivity activity, String names[], ManageDevice device, String suffix, int index) {
        this.activity=activity;
        items=names;
        this.device=device;
        this.suffix=suffix;
        this.index=index;
    }

    @Override
    public final void onClick(int item) {
        // Positions past the end of items are ignored. The slot passed on is index * 2 + item, so
        // index 3 with item 1 gives 7. Indices only stay apart while items holds at most two
        // entries.
        if (item < items.length)
            A1SelectDeviceAvtivity.addMs3SwitchIfttt(activity, device, (new StringBuilder()).append(device.getDeviceName()).append(suffix).append(items[item]).toString(), index * 2 + item);
    }

    final A1SelectDeviceAvtivity activity;
    final ManageDevice device;
    final int index;
    final String items[];
    final String suffix;
}
