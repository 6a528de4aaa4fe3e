/*
 * Receives the string picked in the duration list, stores it as the alarm period and shows it in
 * alarmTimeView.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TimePickerDialogs;

final class S1AtHomeWarningDurationCallback implements TimePickerDialogs.StringSelectListener {
	final S1AtHomeWarningDurationClick owner;

	S1AtHomeWarningDurationCallback(S1AtHomeWarningDurationClick owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(String selValue) {
		// The "forever" entry maps to period 0 and is shown as is. Any other entry must parse as
		// an integer, or parseInt throws NumberFormatException. For example, "5" sets period 5 and
		// is shown through format_minute.
		if (selValue.equals(owner.activity.getResources().getString(R.string.s1_alarm_duration_forever))) {
			owner.activity.alarmNoticeTime.setPeriod(0);
			owner.activity.alarmTimeView.setText(selValue);
		} else {
			owner.activity.alarmNoticeTime.setPeriod(Integer.parseInt(selValue));
			owner.activity.alarmTimeView.setText(owner.activity.getString(R.string.format_minute, selValue));
		}
	}
}
