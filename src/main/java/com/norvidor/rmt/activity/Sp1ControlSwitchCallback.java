/*
 * Tracks one switch command. onStart marks the activity busy. onResult clears that mark and stores
 * the requested state on the device only on code 0. Otherwise it toasts the mapped error or the
 * network error. It always redraws the switch.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class Sp1ControlSwitchCallback implements SendCallback {
    final Sp1ControlActivity activity;
    /**
     * The state to apply once the device confirms. It is not applied on failure.
     */
    final int state;

    Sp1ControlSwitchCallback(Sp1ControlActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onStart() {
        activity.started = true;
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        // Cleared before any branch, so a failed send also lets Sp1ControlSwitchClickListener
        // accept the next tap.
        activity.started = false;
        if (result != null) {
            if (result.getResultCode() == 0) {
                activity.device.setSwitchState(state);
            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.getResultCode()));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
        // Runs on every path, so a failure redraws the unchanged state.
        activity.refreshSwitchState();
    }
}
