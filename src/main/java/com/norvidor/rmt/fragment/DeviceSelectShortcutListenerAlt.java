/*
 * Device-update listener with the same behaviour as DeviceSelectShortcutListener: each update
 * opens the sub-control screen for the captured sub IR entry.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.DeviceOperator;

final class DeviceSelectShortcutListenerAlt implements DeviceOperator.DeviceUpdateListener
{
    HomeFragment        fragment;
    SubIRTableData      subIRData;
    
    DeviceSelectShortcutListenerAlt(HomeFragment fragment, SubIRTableData subIRData)
    {
        this.fragment = fragment;
        this.subIRData = subIRData;
    }
    
    @Override
    public void onDeviceUpdated(ManageDevice device)
    {
        // The updated device from the callback is paired with the sub IR entry stored at
        // construction.
        HomeFragment.openRmSubControl(this.fragment, device, this.subIRData);
    }
}
