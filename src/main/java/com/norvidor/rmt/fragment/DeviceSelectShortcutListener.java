/*
 * Device-update listener that, once an update arrives, opens the sub-control screen for the
 * captured sub IR entry through HomeFragment.openRmSubControl.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.DeviceOperator;

final class DeviceSelectShortcutListener implements DeviceOperator.DeviceUpdateListener
{
    HomeFragment        fragment;
    SubIRTableData      subIRData;
    
    DeviceSelectShortcutListener(HomeFragment fragment, SubIRTableData subIRData)
    {
        this.fragment = fragment;
        this.subIRData = subIRData;
    }
    
    @Override
    public void onDeviceUpdated(ManageDevice device)
    {
        // The screen opens on the device passed to this callback, not on a device captured
        // earlier.
        HomeFragment.openRmSubControl(this.fragment, device, this.subIRData);
    }
}
