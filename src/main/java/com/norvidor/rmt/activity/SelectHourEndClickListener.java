/*
 * Selects the end time for editing. It clears enabled so the wheel listeners write into the end
 * field, highlights the end row and clears the start row's background, then moves both wheels to
 * the shown end time.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SelectHourEndClickListener extends DelayedClickListener {
	
	final SelectHourActivity activity;
	
	SelectHourEndClickListener(SelectHourActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View v) {
		activity.enabled = false;
		activity.startTimeLayout.setBackgroundDrawable(null);
		activity.endTimeLayout.setBackgroundColor(activity.getResources().getColor(
				R.color.eair_item_press));
		try {
			String timeStr = activity.endTimeView.getText().toString();
			// The text is read as hours:minutes, so "07:30" sets hour item 7 and minute item 30. A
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
