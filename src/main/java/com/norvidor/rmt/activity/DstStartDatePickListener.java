/*
 * Writes the picked start date and time back into the start fields through formatDate and
 * formatHourMinute, so that DstStartDateClickListener can parse them again on the next click.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

final class DstStartDatePickListener implements TimePickerDialogs.YearTimeSelectListener {

	final DstStartDateClickListener parent;

	DstStartDatePickListener(final DstStartDateClickListener _parent) {
		parent = _parent;
	}

	@Override
	public final void onClick(final int year, final int monthOfYear, final int dayOfMonth, final int hour, final int minute) {
		parent.activity.startYearText.setText(DayLightSavingTimeActivity.formatDate(year, monthOfYear, dayOfMonth));
		parent.activity.startTimeText.setText(DayLightSavingTimeActivity.formatHourMinute(hour, minute));
	}
}
