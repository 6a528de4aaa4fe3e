/*
 * Copies the wheels' hour and minute, formatted by SelectHourActivity.formatTime, into the start
 * field when enabled is true and into the end field otherwise.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.OnValueChangedListener;

final class SelectHourWheelCallback implements OnValueChangedListener {
	
	final SelectHourActivity activity;
	
	SelectHourWheelCallback(SelectHourActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onValueChanged(int id, int value) {
		if (activity.enabled) {
			// The id and value arguments are unused. Both wheels are read back, so a change to
			// either one rewrites the whole time text.
			activity.startTimeView.setText(SelectHourActivity.formatTime(activity.hourWheel.getCurrentItem(),
					activity.minuteWheel.getCurrentItem()));
		} else {
			activity.endTimeView.setText(SelectHourActivity.formatTime(activity.hourWheel.getCurrentItem(),
					activity.minuteWheel.getCurrentItem()));
		}
	
	}

}
