/*
 * Handles the end of an hour-span picker. A span under five minutes only shows a tip. Otherwise a
 * default sleep curve is built from the span through the owning AcSleepCurveManager and stored
 * back on it, then sent with the manager's cloudCode to the activity named by intent.
 */
package com.norvidor.rmt.common;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.AcSleepCurve;
import com.norvidor.rmt.view.TimePickerDialogs;

public final class AcSleepCurveListener implements TimePickerDialogs.HourSpanSelectListener {
	/**
	 * Supplies the context, AC number and cloud code, and receives the new curve in sleepCurve.
	 */
	final AcSleepCurveManager owner;
	final Intent intent;

	public AcSleepCurveListener(AcSleepCurveManager owner, Intent intent) { 
		this.owner = owner;
		this.intent = intent;
	}

	@Override
	public void onClick(int h_start , int m_start , int h_end , int m_end) {
		// Rejects spans shorter than 5 minutes: 10:00 to 10:04 shows the tip, while 10:00 to 10:05
		// passes. Spans that cross an hour or midnight are measured the same way.
		if (((h_end * 60 + m_end) - (h_start * 60 + m_start) + 24 * 60) % (24 * 60) < 5) {
			AppHelper.showToastRes(owner.context,
					R.string.rm_ac_sleep_tip_no_less_than_5_min);
		} else {
			owner.sleepCurve = owner.createDefaultCurve(new AcSleepCurve(owner.acNum, h_start,
					m_start, h_end, m_end));
			intent.putExtra("INTENT_ACTION", owner.sleepCurve);
			intent.putExtra("INTENT_CODE_DATA", owner.cloudCode);
			owner.context.startActivity(intent);
			// Only an Activity context can run the roll transition; any other context starts the
			// activity without it.
			if (owner.context instanceof Activity) {
				((Activity) owner.context).overridePendingTransition(R.anim.roll_up, R.anim.roll);
			}
		}
	}
}
