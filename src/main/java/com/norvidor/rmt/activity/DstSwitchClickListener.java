/*
 * Flips the activity's enabled flag on each click and makes the switch image and the date layout
 * follow it: off hides the layout and on shows it. The flag changes only locally; no command is
 * sent here.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class DstSwitchClickListener extends DelayedClickListener {

	final DayLightSavingTimeActivity activity;

	DstSwitchClickListener(final DayLightSavingTimeActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void doOnClick(final View v) {
		if (activity.enabled) {
			activity.enabled = false;
			activity.enableButton.setBackgroundResource(R.drawable.switch_off);
			activity.dstLayout.setVisibility(View.GONE);
		} else {
			activity.enabled = true;
			activity.enableButton.setBackgroundResource(R.drawable.switch_on);
			activity.dstLayout.setVisibility(View.VISIBLE);
		}
	}
}
