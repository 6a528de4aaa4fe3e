/*
 * Shows a querying progress dialog while the daylight-saving settings are fetched, then handles
 * the reply. With resultCode 0, dataParser decodes the data, which is stored on the device and
 * shown on screen; a nonzero code shows its error message, and a null result shows a network
 * error.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.DstInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class DstQueryCallback implements SendCallback {

	final DayLightSavingTimeActivity activity;

	MyProgressDialog progressDialog;

	DstQueryCallback(final DayLightSavingTimeActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onStart() {
		progressDialog = MyProgressDialog.show(activity);
		MyProgressDialog.setMessage(R.string.querying);
		progressDialog.show();
	}

	@Override
	public final void onResult(final SendDataResultInfo result) {
		// onStart must run before onResult, because the dialog it creates is dismissed here in
		// every case.
		progressDialog.dismiss();
		if (result != null) {
			if (result.resultCode == 0) {
				final DstInfo info = activity.dataParser.getDstInfo(result.data);
				activity.device.setDstInfo(info);
				activity.showDstInfo(info);
			} else {
				AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
			}
		} else {
			AppHelper.showToastRes(activity, R.string.err_network);
		}
	}
}
