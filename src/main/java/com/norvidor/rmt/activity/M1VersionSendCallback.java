/*
 * Handles the reply to a version send: the untyped result is cast to HttpBaseResult, and only a
 * non-null result with code 200 starts a FirmwareUpdater on the activity and shows the success
 * toast.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FirmwareUpdater;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor.ResultCallback;

final class M1VersionSendCallback implements ResultCallback {
	final M1VersionActivity activity;

	M1VersionSendCallback(M1VersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final <T> void onResult(T datas) {
		HttpBaseResult result = (HttpBaseResult)datas;
		if (result != null && result.getCode() == 200) {
			new FirmwareUpdater(this.activity).startUpdate();
			AppHelper.showToastRes(this.activity, R.string.send_success);
		} else {
			// A null result and any code other than 200 both end here.
			AppHelper.showToastRes(this.activity, R.string.send_fail);
		}
	}
}
