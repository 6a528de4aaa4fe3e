/*
 * Device list callback for DeviceOperator updates that chooses which switch screen to open from
 * the device type of the reported device.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.NewSwitch1Activity;
import com.norvidor.rmt.activity.NewSwitch2Activity;
import com.norvidor.rmt.activity.NewSwitch3Activity;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class DeviceListNewSwitchOpener implements DeviceOperator.DeviceUpdateListener {
    
    final DeviceListFragment fragment;

    DeviceListNewSwitchOpener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice ns) {
        // Each NEW_SWITCHn type shares a screen with its TW2_n counterpart; for example, TW2_2
        // opens NewSwitch2Activity just as NEW_SWITCH2 does. Any type outside these six opens no
        // screen and gives no feedback.
        if (ns.getDeviceType() == DeviceType.NEW_SWITCH1 || ns.getDeviceType() == DeviceType.TW2_1) {
            DeviceListFragment.openDeviceActivity(fragment, ns, NewSwitch1Activity.class);
        } else if ((ns.getDeviceType() == DeviceType.NEW_SWITCH2) || (ns.getDeviceType() == DeviceType.TW2_2)) {
            DeviceListFragment.openDeviceActivity(fragment, ns, NewSwitch2Activity.class);
        } else if ((ns.getDeviceType() == DeviceType.NEW_SWITCH3) || (ns.getDeviceType() == DeviceType.TW2_3)) {
            DeviceListFragment.openDeviceActivity(fragment, ns, NewSwitch3Activity.class);
        }
    }
}
