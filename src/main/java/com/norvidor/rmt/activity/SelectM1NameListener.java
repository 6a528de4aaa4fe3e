/*
 * Builds the M1 command once the user names it. If playing is set it encodes a pause key,
 * otherwise a play-source param holding the selected row index. Both are serialized to bytes by
 * JSONScoketAccessor. The bytes, device and name go into an intent routed by sensorType, and the
 * activity then finishes.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.M1KeyParam;
import com.norvidor.rmt.net.data.M1PlaySourceParam;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.norvidor.rmt.view.AlertDialogs;

final class SelectM1NameListener implements AlertDialogs.InputListener {

	final SelectM1Activity activity;
	
	SelectM1NameListener(SelectM1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(String deviceName) {
		byte[] data;
		
		// playing is flipped by SelectM1SwitchClickListener and selectedIndex is set by
		// SelectM1ItemClickListener, so the play source is the last row tapped.
		if (activity.playing) {
			M1KeyParam param = new M1KeyParam();
			param.setValue(M1Constat.KEY.PAUSE);
			data = JSONScoketAccessor.toBytes(param);
		} else {
			M1PlaySourceParam param = new M1PlaySourceParam();
			param.setValue(activity.selectedIndex);
			data = JSONScoketAccessor.toBytes(param);
		}
		Intent intent = new Intent();
		intent.putExtra("INTENT_CODE_DATA", data);
		intent.putExtra("INTENT_DEVICE", activity.device);
		intent.putExtra("INTENT_NAME", deviceName);
		// All branches read the activity's sensor type, as the save dialog's check does.
		if (activity.sensorType == DeviceType.A1 || activity.sensorType == DeviceType.A1_SR1) {
			intent.setClass(activity, A1AddIFTTTActivity.class);
		} else if (DeviceType.isSecureSerials(activity.sensorType)) {
			intent.setClass(activity, S1SelectCommandActivity.class);
		} else if (activity.sensorType == DeviceType.CAMERA) {
			intent.setClass(activity, IPCSetIFTTTActivity.class);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.roll, R.anim.roll_down);
		activity.finish();
	}
}
