/*
 * Click handler that toggles the disable flag of the activity's alarmNoticeTime between 0 and 1,
 * then redraws the alarm time view.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1AtHomeWarningDisableClick extends DelayedClickListener {
	final S1SetAtHomeWarningActivity activity;

	S1AtHomeWarningDisableClick(S1SetAtHomeWarningActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		// Without an alarmNoticeTime the click does nothing.
		if (activity.alarmNoticeTime != null) {
			if (activity.alarmNoticeTime.getDisable() == 0) {
				activity.alarmNoticeTime.setDisable(1);
				// Both branches set period to 0, so any toggle clears a chosen duration.
				activity.alarmNoticeTime.setPeriod(0);
			} else {
				activity.alarmNoticeTime.setDisable(0);
				activity.alarmNoticeTime.setPeriod(0);
			}
			S1SetAtHomeWarningActivity.refreshAlarmTimeView(activity);
		}
	}
}
