package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.DeviceRefresher;

/**
 * Behaves the same as DeviceSelectShortcutListener: the refreshed device receives the captured sub
 * IR data.
 */
final class DeviceSelectShortcutListenerAlt implements DeviceRefresher.DeviceUpdateListener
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
        HomeFragment.applySubIrToDevice(this.fragment, device, this.subIRData);
    }
}
