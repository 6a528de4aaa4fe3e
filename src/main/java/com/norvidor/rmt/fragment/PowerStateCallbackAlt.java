/*
 * Handles a power switch reply with the same steps as PowerStateCallback. The skipRefresh flag is
 * set while the command is pending, the fragment's switchTarget is stored on success, failures
 * show toasts, and the buttons are always redrawn.
 */
package com.norvidor.rmt.fragment;

import android.util.Log;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class PowerStateCallbackAlt implements SendCallback {
    final SpMiniV2ControlFragment fragment;

    PowerStateCallbackAlt(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        fragment.skipRefresh = true;
    }

    @Override
    public final void onResult(final SendDataResultInfo result) {
        // Reset first, outside the try block, so taps are accepted again even if the handling
        // below throws.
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
            // Runs after success, an error code or a null result alike.
            fragment.refreshSwitchButtons();
        } catch (Exception ex) {
            // Exceptions are logged and not rethrown.
            Log.i("mini home fragment", ex.getMessage(), ex);
        }
    }
}
