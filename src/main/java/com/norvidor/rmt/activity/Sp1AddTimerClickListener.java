/*
 * Opens the timer editor for a new task at the end of the activity's task list, unless the list
 * already holds eight tasks.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class Sp1AddTimerClickListener extends DelayedClickListener {
	
	final Sp1TimerListActivity	activity;

	Sp1AddTimerClickListener(Sp1TimerListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {

		// With 8 tasks a toast is shown instead; otherwise the index is the current size, e.g. 3
		// tasks gives index 3, the next free slot.
		if (activity.taskList.size() == 8) {
			AppHelper.showToastRes(activity, R.string.error_max_8_time_list);
		}
		else {
			Sp1TimerListActivity.startEditActivity(activity, activity.taskList.size());
		}
	}
	
}
