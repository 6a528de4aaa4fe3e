package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SelectHourConfirmClickListener extends
		DelayedClickListener {
	
	final SelectHourActivity activity;
	
	SelectHourConfirmClickListener(SelectHourActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View v) {
		String startTime = activity.startTimeView.getText().toString();
		String endTime = activity.endTimeView.getText()
				.toString();
		// The times are returned only when checkTime accepts them. Otherwise the screen
		// stays open. Both are returned as the shown text.
		if (activity.checkTime(startTime, endTime)) {
			Intent data = new Intent();
			data.putExtra("INTENT_START_TIME", startTime);
			data.putExtra("INTENT_END_TIME", endTime);
			activity.setResult(SelectHourActivity.RESULT_OK, data);
			activity.back();
		}
	
	}

}
