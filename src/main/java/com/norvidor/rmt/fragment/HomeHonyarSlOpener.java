/*
 * Home screen callback for DeviceOperator updates that picks between the two Honyar SL screens by
 * the type of the reported device.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.activity.HonyarSlActivity;
import com.norvidor.rmt.activity.HonyarSlV2Activity;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

final class HomeHonyarSlOpener implements DeviceOperator.DeviceUpdateListener {
    
    final HomeFragment fragment;

    HomeHonyarSlOpener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeviceUpdated(ManageDevice deviceData) {
        // The D800 and D480 main units open the V2 screen. Every other type that reaches this
        // listener, including ones not listed anywhere, falls through to HonyarSlActivity.
        if (deviceData.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || deviceData.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480) {
            HomeFragment.openDeviceActivity(fragment, deviceData, HonyarSlV2Activity.class);
        } else {
            HomeFragment.openDeviceActivity(fragment, deviceData, HonyarSlActivity.class);
        }
    }
}
