/*
 * Works like AcSleepCurveListener on a picked hour span: it builds a default curve and stores it
 * on the owning manager. It also marks the launched activity as adding a new time and passes
 * isTimer through.
 */
package com.norvidor.rmt.common;

import android.app.Activity;
import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.data.AcSleepCurve;
import com.norvidor.rmt.view.TimePickerDialogs;

final class AcSleepTimerListener implements TimePickerDialogs.HourSpanSelectListener {
	final AcSleepCurveManager owner;
	final Intent intent;
	/**
	 * Forwarded unchanged as the INTENT_ADD_TIMER extra on every accepted span.
	 */
	final boolean isTimer;

	AcSleepTimerListener(AcSleepCurveManager owner, Intent intent, boolean isTimer) {
		this.owner = owner;
		this.intent = intent;
		this.isTimer = isTimer;
	}
	@Override
	public void onClick(int h_start , int m_start , int h_end , int m_end) {
		// Rejects spans shorter than 5 minutes, matching AcSleepCurveListener, including spans
		// that cross an hour or midnight.
		if (((h_end * 60 + m_end) - (h_start * 60 + m_start) + 24 * 60) % (24 * 60) < 5) {
			AppHelper.showToastRes(owner.context,
					R.string.rm_ac_sleep_tip_no_less_than_5_min);
		} else {
			owner.sleepCurve = owner.createDefaultCurve(new AcSleepCurve(owner.acNum, h_start,
					m_start, h_end, m_end));
			// The same Intent is reused on each click, so each putExtra replaces the value left by
			// an earlier accepted span.
			intent.putExtra("INTENT_ACTION", owner.sleepCurve);
			intent.putExtra("INTENT_CODE_DATA", owner.cloudCode);
			intent.putExtra("INTENT_ADD_TIME_NEW", true);
			intent.putExtra("INTENT_ADD_TIMER", isTimer);
			owner.context.startActivity(intent);
			if (owner.context instanceof Activity) {
				((Activity) owner.context).overridePendingTransition(
						R.anim.roll_up, R.anim.roll);
			}
		}
	}
}
