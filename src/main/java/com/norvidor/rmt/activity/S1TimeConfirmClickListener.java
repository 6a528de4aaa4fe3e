/*
 * Confirm handler for the time screen. It writes the timer switch and the start and end hour and
 * minute into the IFTTT info, then returns the info with result code -1 and closes the screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class S1TimeConfirmClickListener extends DelayedClickListener {
	final S1SelectTimeActivity activity;

	S1TimeConfirmClickListener(S1SelectTimeActivity s1selecttimeactivity) {
		this.activity = s1selecttimeactivity;
	}

	@Override
	public final void doOnClick(View v) {
		activity.iftttInfo.setTimerEnable((
				activity.enableCheckBox.isChecked() ? 1 : 0));
		try {
			String timeStr = activity.startTimeView.getText().toString();
			// Times are read as "H:M" text. For "07:30", split gives "07" and "30", which parse to
			// 7 and 30.
			String hour = timeStr.split(":")[0];
			String min = timeStr.split(":")[1];
			activity.startTime = AppHelper.getTodayTimeMillis(Integer.parseInt(hour), 
					Integer.parseInt(min)) + RmtApplaction.lastScanTime;
			activity.iftttInfo.setStartTimerHour(AppHelper.getHour(activity.startTime));
			activity.iftttInfo.setStartTimerMin(AppHelper.getMinute(activity.startTime));
			
			timeStr = activity.endTimeView.getText().toString();
			hour = timeStr.split(":")[0];
			min = timeStr.split(":")[1];
			activity.endTime = AppHelper.getTodayTimeMillis(Integer.parseInt(hour), 
					Integer.parseInt(min)) + RmtApplaction.lastScanTime;
			activity.iftttInfo.setEndTimerHour(AppHelper.getHour(activity.endTime));
			activity.iftttInfo.setEndTimerMin(AppHelper.getMinute(activity.endTime));
		} catch (Exception e) {
		}
		// If either time fails to parse, the catch drops the error. Fields set before the failure
		// keep their new values, later ones keep their old ones, and the info is still returned.
		Intent intent = new Intent();
		intent.putExtra("INTENT_ACTION", activity.iftttInfo);
		activity.setResult(-1, intent);
		activity.back();
	}
}
