/*
 * Toggles delayEnabled and the switch image. Switching on puts 5 and 0 in the minute and second
 * slots settings[4] and settings[5], switching off puts 0 and 0, then refreshDelayView redraws.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class S1AtHomeWarningSwitchClick extends DelayedClickListener {
	final S1SetAtHomeWarningActivity activity;

	S1AtHomeWarningSwitchClick(S1SetAtHomeWarningActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		if (activity.delayEnabled) {
			activity.delayEnabled = false;
			// When settings is null, only the flag and the button image change.
			if (activity.settings != null) {
				activity.settings[4] = 0;
				activity.settings[5] = 0;
			}
			activity.delayButton.setBackgroundResource(R.drawable.switch_off);
		} else {
			activity.delayEnabled = true;
			if (activity.settings != null) {
				activity.settings[4] = 5;
				activity.settings[5] = 0;
			}
			activity.delayButton.setBackgroundResource(R.drawable.switch_on);
		}
		S1SetAtHomeWarningActivity.refreshDelayView(activity);
	}
}
