package com.norvidor.rmt.activity;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.TitledMenuDialog;

final class DeviceOptionClickListener implements TitledMenuDialog.TitledMenuClickListener {

    DeviceOptionClickListener(A1SelectDeviceAvtivity a1selectdeviceavtivity, String names[], ManageDevice managedevice, String s, int i) {
        activity=a1selectdeviceavtivity;
        items=names;
        device=managedevice;
        suffix=s;
        index=i;
    }

    @Override
    public final void onClick(int i) {
        // Positions past the end of items are ignored. The slot passed on is index * 2 + i, so
        // index 3 with item 1 gives 7. Indices only stay apart while items holds at most two
        // entries.
        if (i < items.length)
            A1SelectDeviceAvtivity.addMs3SwitchIfttt(activity, device, (new StringBuilder()).append(device.getDeviceName()).append(suffix).append(items[i]).toString(), index * 2 + i);
    }

    final A1SelectDeviceAvtivity activity;
    final ManageDevice device;
    final int index;
    final String items[];
    final String suffix;
}
