/*
 * Handles the answer to the delete-timer question. Button 0 sends a copy of the activity's task
 * list, without the chosen position, to saveTimerList; any other button does nothing.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.BLSP1PeriodicTaskInfo;

import com.norvidor.rmt.view.AlertDialogs;

import java.util.ArrayList;

final class Sp1DeleteTimerConfirmListener implements AlertDialogs.ButtonListener {

	final Sp1TimerItemLongClickListener wrapped;
	final int position;

	Sp1DeleteTimerConfirmListener(Sp1TimerItemLongClickListener wrapped, int position) {

		this.wrapped = wrapped;
		this.position = position;
	}

	@Override
	public void onClick(int which) {
		
		switch (which) {
		case 0:
			// The activity's own list is not changed here; only the copy without the item is
			// passed on.
			ArrayList<BLSP1PeriodicTaskInfo> taskList = new ArrayList<BLSP1PeriodicTaskInfo>();
			taskList.addAll(wrapped.activity.taskList);
			taskList.remove(position);
			Sp1TimerListActivity.saveTimerList(wrapped.activity, taskList);			
			break;
		default:
			break;
		}
	}
	
}
