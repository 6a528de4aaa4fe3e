package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SpMiniV2ControlClick extends DelayedClickListener {
    final SpMiniV2ControlFragment fragment;

    SpMiniV2ControlClick(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(final View view) {
        // Taps are ignored while skipRefresh is set, which the switch and power callbacks hold
        // from send start until the reply.
        if (!fragment.skipRefresh) {
            // The device type picks the command: 10035 toggles switch 2, 31001 and 31002 use the
            // alternate power toggle, and every other type uses togglePower.
            if (fragment.device.getDeviceType() == 10035) {
                fragment.toggleSwitch(2);
            } else if (fragment.device.getDeviceType() == 31001 || fragment.device.getDeviceType() == 31002) {
                fragment.togglePowerAlt();
            } else {
                fragment.togglePower();
            }
        }
    }
}
