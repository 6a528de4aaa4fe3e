/*
 * Selects the start time for editing. It sets enabled so the wheel listeners write into the start
 * field, highlights the start row and clears the end row's background, then moves both wheels to
 * the shown start time.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SelectHourStartClickListener extends DelayedClickListener {
	
	final SelectHourActivity activity;
	
	SelectHourStartClickListener(SelectHourActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View v) {
		activity.enabled = true;
		activity.startTimeLayout.setBackgroundColor(activity.getResources().getColor(
				R.color.eair_item_press));
		activity.endTimeLayout.setBackgroundDrawable(null);
		try {
			String timeStr = activity.startTimeView.getText().toString();
			// The text is read as hours:minutes, so "18:05" sets hour item 18 and minute item 5. A
			// missing colon or a non-number reaches the catch, which resets both wheels to 0.
			String[] ss = timeStr.split(":");
			activity.hourWheel.setCurrentItem(Integer.parseInt(ss[0]));
			activity.minuteWheel.setCurrentItem(Integer.parseInt(ss[1]));
		} catch (Exception e) {
			activity.hourWheel.setCurrentItem(0);
			activity.minuteWheel.setCurrentItem(0);
		}
	
	}

}
