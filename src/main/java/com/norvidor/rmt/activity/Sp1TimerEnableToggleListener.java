/*
 * Flips one timer task's enable flag between 0 and 1 on a deep copy of the adapter's tasks, then
 * passes the whole copied list to saveTimerList.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkdataparse.BLSP1PeriodicTaskInfo;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

import java.util.ArrayList;

final class Sp1TimerEnableToggleListener extends DelayedClickListener {

	final Sp1TimerListActivity.TimerTaskAdapter	adapter;
	final int				position;

	Sp1TimerEnableToggleListener(Sp1TimerListActivity.TimerTaskAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void doOnClick(View v) {

		// The list and its tasks are copied, so adapter.tasks keeps its state until the device
		// takes the change.
		ArrayList<BLSP1PeriodicTaskInfo> taskList = new ArrayList<BLSP1PeriodicTaskInfo>();
		try {
			taskList = AppHelper.deepCopyList(adapter.tasks);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any value other than 0 counts as enabled and is set to 0, and 0 is set to 1, so enable 1
		// becomes 0 and 0 becomes 1. Only the task at position changes.
		if (taskList.get(position).enable == 0) {
			taskList.get(position).enable = 1;
		}
		else {
			taskList.get(position).enable = 0;
		}
		Sp1TimerListActivity.saveTimerList(adapter.activity, taskList);
	}
	
}
