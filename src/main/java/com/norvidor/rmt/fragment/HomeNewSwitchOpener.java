package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.NewSwitch1Activity;
import com.norvidor.rmt.activity.NewSwitch2Activity;
import com.norvidor.rmt.activity.NewSwitch3Activity;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * Picks the NewSwitch activity by device type. DeviceListNewSwitchOpener uses the same mapping, so
 * keep the two in step.
 */
final class HomeNewSwitchOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeNewSwitchOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice ns) {
        // Each activity accepts two type codes. Any type not listed here is ignored.
        if (ns.getDeviceType() == 20198 || ns.getDeviceType() == 20276) {
            HomeFragment.openDeviceActivity(fragment, ns, NewSwitch1Activity.class);
        } else if (ns.getDeviceType() == 20206 || ns.getDeviceType() == 20277) {
            HomeFragment.openDeviceActivity(fragment, ns, NewSwitch2Activity.class);
        } else if (ns.getDeviceType() == 20207 || ns.getDeviceType() == 20278) {
            HomeFragment.openDeviceActivity(fragment, ns, NewSwitch3Activity.class);
        }
    }
}
