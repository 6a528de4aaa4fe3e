/*
 * Tracks one send of an SP1 timer list. onStart shows a progress dialog, and onResult closes it.
 * On result code 0 it replaces the activity's task list and the device's periodic task list with
 * the sent list, then refreshes the adapter. A nonzero code shows the mapped error message, and a
 * null result shows a network error.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.BLSP1PeriodicTaskInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class Sp1TimerListSendCallback implements SendCallback {
	
	/**
	 * Assigned in onStart and dismissed in onResult, so onStart has to run before onResult.
	 */
	MyProgressDialog	progressDialog;
	
	final Sp1TimerListActivity		activity;
	final ArrayList<BLSP1PeriodicTaskInfo>	list;
	
	Sp1TimerListSendCallback(Sp1TimerListActivity activity, ArrayList<BLSP1PeriodicTaskInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onStart() {
		
		progressDialog = MyProgressDialog.show(activity);
		MyProgressDialog.setMessage(R.string.setting);
		progressDialog.show();
	}

	@Override
	public void onResult(SendDataResultInfo result) {

		progressDialog.dismiss();
		
		if (result != null && result.resultCode == 0) {
			// Both lists are cleared and refilled in place rather than replaced, so any code
			// holding these list objects sees the new contents.
			activity.taskList.clear();
			activity.taskList.addAll(list);
			
			activity.device.getSp1PeriodicTaskList().clear();
			activity.device.getSp1PeriodicTaskList().addAll(list);
			
			activity.adapter.notifyDataSetChanged();
		}
		else if (result != null) {
			AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
		}
		else {
			AppHelper.showToastRes(activity, R.string.err_network);
		}
	}

}
