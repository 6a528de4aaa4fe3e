/*
 * Receives the minutes and seconds picked in the delay dialog and stores them in settings[4] and
 * settings[5]. It then shows them in delayView through AppHelper.formatTime.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.TimePickerDialogs;

final class S1AtHomeWarningTimeCallback implements TimePickerDialogs.MinSecondSelectListener {
	final S1AtHomeWarningTimeClick owner;

	S1AtHomeWarningTimeCallback(S1AtHomeWarningTimeClick owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(int mins, int second) {
		// If settings is null, the choice is shown but not kept.
		if (owner.activity.settings != null) {
			owner.activity.settings[4] = mins;
			owner.activity.settings[5] = second;
		}
		owner.activity.delayView.setText(AppHelper.formatTime(mins, second));
	}
}
