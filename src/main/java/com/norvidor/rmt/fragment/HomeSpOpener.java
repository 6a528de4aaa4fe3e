/*
 * Home screen callback for DeviceOperator updates that picks a socket control screen from the
 * reported device's type.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.Sp2ControlActivity;
import com.norvidor.rmt.activity.SpMiniActivity;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HomeSpOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeSpOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice sp) {
        // SP2 and both Honyar SP2 ratings, 10A and 16A, share Sp2ControlActivity, while SP_MINI
        // gets SpMiniActivity. Any other type opens nothing.
        if (sp.getDeviceType() == DeviceType.SP2
                || sp.getDeviceType() == DeviceType.HONYAR_SP2_10A
                || sp.getDeviceType() == DeviceType.HONYAR_SP2_16A) {
            HomeFragment.openDeviceActivity(fragment, sp, Sp2ControlActivity.class);
        } else if (sp.getDeviceType() == DeviceType.SP_MINI) {
            HomeFragment.openDeviceActivity(fragment, sp, SpMiniActivity.class);
        }
    }
}
