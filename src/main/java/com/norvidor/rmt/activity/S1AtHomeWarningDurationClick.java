package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class S1AtHomeWarningDurationClick extends DelayedClickListener {
	final S1SetAtHomeWarningActivity activity;

	S1AtHomeWarningDurationClick(S1SetAtHomeWarningActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		int checkedItem = 0;
		// A period of 0, or a missing alarmNoticeTime, preselects item 0. Otherwise period N
		// preselects item N, so 5 selects item 5.
		if (activity.alarmNoticeTime != null && activity.alarmNoticeTime.getPeriod() != 0) {
			checkedItem = activity.alarmNoticeTime.getPeriod();
		}
		TimePickerDialogs.showValueListDialog(activity, checkedItem, 120, activity.delayOptions,
				new S1AtHomeWarningDurationCallback(this));
	}
}
