/*
 * Writes the picked end date and time back into the end fields through formatDate and
 * formatHourMinute, so that DstEndDateClickListener can parse them again on the next click.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class DstEndDatePickListener implements TimePickerDialogs.YearTimeSelectListener {

	final DstEndDateClickListener parent;

	DstEndDatePickListener(final DstEndDateClickListener _parent) {
		parent = _parent;
	}

	@Override
	public final void onClick(final int year, final int monthOfYear, final int dayOfMonth, final int hour, final int minute) {
		parent.activity.endYearText.setText(DayLightSavingTimeActivity.formatDate(year, monthOfYear, dayOfMonth));
		parent.activity.endTimeText.setText(DayLightSavingTimeActivity.formatHourMinute(hour, minute));
	}
}
