/*
 * Send callback for a switch command. It raises the fragment's refreshing flag while the command
 * runs, which blocks further toggles, and clears the flag when a result arrives. A zero result
 * code stores the new switch state on the device, and any other code or a missing result shows an
 * error toast. The switch button is redrawn unless an exception is thrown first.
 */
package com.norvidor.rmt.fragment;

import android.util.Log;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class SpMiniControlSwitchCallback implements SendCallback {
	final SpMiniControlFragment fragment;
	final int switchIndex;

	SpMiniControlSwitchCallback(SpMiniControlFragment fragment, int switchIndex) {
		this.fragment = fragment;
		this.switchIndex = switchIndex;
	}

	@Override
	public final void onStart() {
		this.fragment.refreshing = true;
	}

	@Override
	public final void onResult(SendDataResultInfo result) {
		// The flag is cleared before any other step, so an exception below cannot leave toggling
		// blocked.
		this.fragment.refreshing = false;
	    try {
	        if (result != null) {
	            if (result.getResultCode() == 0) {
	                // Command succeeded
	                this.fragment.device.setSwitchState(this.switchIndex);
	            } else {
	                // Command failed
	                AppHelper.showToast(this.fragment.getActivity(), ErrorCodeMessages
	                        .getErrorMessage(this.fragment.getActivity(), result.getResultCode()));
	            }
	       } else if (result == null) {
	           AppHelper.showToastRes(this.fragment.getActivity(), R.string.err_network);
	       }
           this.fragment.updateSwitchButton();
	    } catch (Exception e) {
	        Log.i("mini home fragment", e.getMessage(), e);
	    }
	}

}
