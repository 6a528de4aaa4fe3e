/*
 * Send callback for a sensor list query. onStart shows a "querying" progress dialog. onResult
 * dismisses it, then either shows a network or device error toast or rebuilds the activity's
 * sensor lists and refreshes both adapters.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkdataparse.S1SensorProtect;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.S1Constant;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class S1AtHomeWarningSensorListCallback implements SendCallback {
	/**
	 * Set in onStart and dismissed in onResult, so onStart must run first.
	 */
	MyProgressDialog progressDialog;
	final S1SetAtHomeWarningActivity activity;

	S1AtHomeWarningSensorListCallback(S1SetAtHomeWarningActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		progressDialog = MyProgressDialog.show(activity);
		MyProgressDialog.setMessage(R.string.querying);
		progressDialog.show();
	}

	@Override
	public final void onResult(SendDataResultInfo result) {
		progressDialog.dismiss();
		if (result == null) {
			AppHelper.showToastRes(activity, R.string.err_network);
		} else if (result.resultCode == 0) {
			// A null parse result leaves the lists and adapters unchanged.
			ArrayList<S1SensorInfo> sensorList = activity.dataParser.s1ParseSensorList(result.data);
			if (sensorList != null) {
				// sensorInfos is emptied first, so it holds only this reply's sensors.
				activity.sensorInfos.clear();
				for (S1SensorInfo info : sensorList) {
					// Remote controls and smoke sensors are left out of sensorInfos.
					if (info.getProduct_id() != S1Constant.S1SensorType.REMOTE_CONTROL && info.getProduct_id() != S1Constant.S1SensorType.SMOKE) {
						activity.sensorInfos.add(info);
					}
				}
				// sensorProtects gets one entry for each kept sensor, copying its index and its
				// protect value as the attr.
				for (S1SensorInfo info : activity.sensorInfos) {
					S1SensorProtect s1SensorProtect = new S1SensorProtect();
					s1SensorProtect.setIndex(info.getIndex());
					s1SensorProtect.setAttr(info.getProtect());
					activity.sensorProtects.add(s1SensorProtect);
				}
				// Both adapters are refreshed once the lists have changed.
				activity.atHomeAdapter.notifyDataSetChanged();
				activity.outHomeAdapter.notifyDataSetChanged();
			}
		} else {
			AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
		}
	}
}
