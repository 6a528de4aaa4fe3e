/*
 * Follows the same flow as PowerStateCallback, except that the state stored on success is the
 * switchState given at construction, not the fragment's switchTarget.
 */
package com.norvidor.rmt.fragment;

import android.util.Log;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class SwitchStateCallback implements SendCallback {
    final SpMiniV2ControlFragment fragment;
    /**
     * Written to the device only when the result code is 0; on any failure the device keeps its
     * previous state.
     */
    final int switchState;

    SwitchStateCallback(final SpMiniV2ControlFragment fragment, final int switchState) {
        this.fragment = fragment;
        this.switchState = switchState;
    }

    @Override
    public final void onStart() {
        // While this is set, SpMiniV2ControlClick ignores taps until onResult runs.
        fragment.skipRefresh = true;
    }

    @Override
    public final void onResult(final SendDataResultInfo result) {
        // Reset before the try block, so an exception below still releases the switch.
        fragment.skipRefresh = false;
        try {
            if (result != null) {
                if (result.getResultCode() == 0) {
                    fragment.device.setSwitchState(switchState);
                } else {
                    AppHelper.showToast(fragment.getActivity(), ErrorCodeMessages.getErrorMessage(fragment.getActivity(), result.getResultCode()));
                }
            } else {
                AppHelper.showToastRes(fragment.getActivity(), R.string.err_network);
            }
            // The redraw happens on success, on an error code and on a null result alike.
            fragment.refreshSwitchButtons();
        } catch (Exception ex) {
            // Any exception is logged at info level and goes no further.
            Log.i("mini home fragment", ex.getMessage(), ex);
        }
    }
}
