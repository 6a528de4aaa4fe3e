/*
 * Sets the delay text to the time left from a given start hour and minute until the activity's
 * next timer. The text is labelled as a close or open time according to nextIsOff, and it is
 * hidden when no next time is set.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;

final class Sp2CountdownRunnable implements Runnable {
	
	final Sp2ControlActivity	activity;
	
	final int startHour;
	final int	startMinute;

	Sp2CountdownRunnable(Sp2ControlActivity activity, int startHour, int startMinute) {

		this.activity = activity;
		this.startHour = startHour;
		this.startMinute = startMinute;
	}

	@Override
	public void run() {

		// nextHour equal to noTimeValue marks that no timer is pending.
		if (activity.nextHour == activity.noTimeValue) {
			activity.delayTimeText.setVisibility(View.INVISIBLE);
		}
		else if (activity.nextIsOff) {
			// Minutes are counted from the start time, e.g. start 14:50 and next 16:05 give (16 -
			// 14) * 60 + 5 - 50 = 75.
			int minutes = (activity.nextHour - startHour) * 60
					+ activity.nextMinute - startMinute;
			activity.delayTimeText.setVisibility(View.VISIBLE);
			activity.delayTimeText.setText(activity.getString(R.string.format_close,
					Sp2ControlActivity.formatMinutes(minutes)));
		}
		else {
			int minutes = (activity.nextHour - startHour) * 60
					+ activity.nextMinute - startMinute;

			activity.delayTimeText.setVisibility(View.VISIBLE);
			activity.delayTimeText.setText(activity.getString(R.string.format_open,
					Sp2ControlActivity.formatMinutes(minutes)));
		}
	}
	
}
