/*
 * Handles a tap on the control fragment's main switch. It sends a command chosen by device type,
 * unless a command is already pending.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.DelayedClickListener;

final class SpMiniV2ControlClick extends DelayedClickListener {
    final SpMiniV2ControlFragment fragment;

    SpMiniV2ControlClick(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(final View view) {
        // skipRefresh is set in the send callbacks' onStart and cleared in onResult, so taps made
        // while a command is pending are dropped.
        if (!fragment.skipRefresh) {
            // The device type picks the command: 10035 toggles switch 2, 31001 and 31002 use the
            // all-switch toggle, and every other type the single-socket toggle.
            if (fragment.device.getDeviceType() == DeviceType.SP_MINI_CC) {
                // Passes 2 to sendSwitchControl, where SwitchModeClick passes 1.
                SpMiniV2ControlFragment.sendSwitchControl(fragment, 2);
            } else if (fragment.device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || fragment.device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2) {
                SpMiniV2ControlFragment.toggleAllSwitches(fragment);
            } else {
                SpMiniV2ControlFragment.toggleSp2Switch(fragment);
            }
        }
    }
}
