/*
 * Handles the reply to a power switch command for the control fragment. onStart sets skipRefresh,
 * so main-switch taps are ignored while the command is pending. onResult clears it, stores the
 * fragment's switchTarget on the device on success, reports failures in toasts and redraws the
 * switch buttons.
 */
package com.norvidor.rmt.fragment;

import android.util.Log;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class PowerStateCallback implements SendCallback {
    final SpMiniV2ControlFragment fragment;

    PowerStateCallback(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        fragment.skipRefresh = true;
    }

    @Override
    public final void onResult(final SendDataResultInfo result) {
        // Cleared before the try block, so an exception below cannot leave the switch blocked.
        fragment.skipRefresh = false;
        try {
            if (result != null) {
                if (result.getResultCode() == 0) {
                    fragment.device.setSwitchState(fragment.switchTarget);
                } else {
                    AppHelper.showToast(fragment.getActivity(), ErrorCodeMessages.getErrorMessage(fragment.getActivity(), result.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(fragment.getActivity(), R.string.err_network);
            }
            // Redrawn on every outcome, so after a failure the buttons show the device's unchanged
            // state again.
            fragment.refreshSwitchButtons();
        } catch (Exception ex) {
            // Any exception from the steps above is only logged at info level.
            Log.i("mini home fragment", ex.getMessage(), ex);
        }
    }
}
