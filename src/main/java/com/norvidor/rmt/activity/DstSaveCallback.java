/*
 * Shows a saving dialog during the daylight-saving save and handles the reply. Success shows a
 * toast, copies the activity's dstInfo onto the device and closes the screen; any failure keeps
 * the screen open and shows an error toast.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class DstSaveCallback implements SendCallback {

	final DayLightSavingTimeActivity activity;

	MyProgressDialog progressDialog;

	DstSaveCallback(final DayLightSavingTimeActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onStart() {
		progressDialog = MyProgressDialog.show(activity);
		MyProgressDialog.setMessage(R.string.saving);
		progressDialog.show();
	}

	@Override
	public final void onResult(final SendDataResultInfo result) {
		progressDialog.dismiss();
		if (result != null) {
			if (result.resultCode == 0) {
				AppHelper.showToastRes(activity, R.string.save_success);
				// The device's stored settings change only when resultCode is 0, so a failed save
				// leaves them as they were.
				activity.device.setDstInfo(activity.dstInfo);
				activity.finish();
			} else {
				AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
			}
		} else {
			AppHelper.showToastRes(activity, R.string.err_network);
		}
	}
}
