/*
 * When the device operator reports an updated device, opens that device's screen through
 * DeviceListFragment.openDeviceActivity. The shown call always passes DooyaCurtainActivity as the
 * target, whatever device arrives.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.DooyaCurtainActivity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

// Referenced classes of package com.norvidor.rmt.fragment:
//			DeviceListFragment

final class DeviceOpenListener
    implements DeviceOperator.DeviceUpdateListener {

    final DeviceListFragment fragment;

    DeviceOpenListener(DeviceListFragment devicelistfragment) {
        fragment = devicelistfragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice managedevice) {
        DeviceListFragment.openDeviceActivity(fragment, managedevice, DooyaCurtainActivity.class);
    }
}
