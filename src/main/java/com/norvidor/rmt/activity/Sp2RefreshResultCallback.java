/*
 * Applies a device refresh reply. It always ends the pull-to-refresh. On code 0 it parses the
 * state, copies the switch state and both task lists onto the device, saves any name or lock
 * change to the database, and redraws. Error codes show a mapped message; a null result shows a
 * network error.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.BLSP2Info;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class Sp2RefreshResultCallback implements SendCallback {
	
	final Sp2ControlActivity	activity;

	Sp2RefreshResultCallback(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(SendDataResultInfo result) {

		// Called before the result is checked, so the refresh indicator stops on success, error
		// and null alike.
		activity.scrollView.onRefreshComplete();

		if (result != null) {
			
			if (result.resultCode == 0) {
				
				BLSP2Info commonSettingInfo = activity.dataParser
						.BLSP2RefreshResultParse(result.data);
				
				activity.device.setSwitchState(commonSettingInfo.switchState);
				activity.device.setSp2PeriodicTaskList(commonSettingInfo.periodicTaskList);
				activity.device.setSp2TimerTaskInfoList(commonSettingInfo.timerTaskList);
				
				try {
					// The name arrives as bytes and is decoded as UTF-8 before it is compared with
					// the stored name.
					String deviceName = new String(commonSettingInfo.deviceName,
							"utf-8");
					
					// The database is written only when the name or lock differs, e.g. the same
					// name and the same lock mean no write.
					if (!deviceName.equals(activity.device.getActualDeviceName())
							|| commonSettingInfo.deviceLock != activity.device.getDeviceLock()) {
						
						activity.device.setDeviceName(deviceName);
						activity.device.setDeviceLock(commonSettingInfo.deviceLock);
						
						ManageDeviceDao deviceDao = new ManageDeviceDao(activity.getHelper());
						deviceDao.createOrUpdate(activity.device);
					}
					
				}
				catch (Exception e) {
					// Any exception in this block, such as from decoding, is printed and skipped,
					// so updateViews still runs.
					e.printStackTrace();
				}
				
				activity.updateViews();
			}
			else {
				AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.getResultCode()));
			}
		}
		else {
			AppHelper.showToastRes(activity, R.string.err_network);
		}
	}

}
