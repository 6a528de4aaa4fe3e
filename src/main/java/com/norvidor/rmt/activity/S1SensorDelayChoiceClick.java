/*
 * Opens the delay choice menu for the sensor in S1SensorInfoActivity. The callback maps item 0 to
 * 30 seconds and every other item to 360, so the order of delayStates must match that mapping.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

final class S1SensorDelayChoiceClick extends DelayedClickListener {
	final S1SensorInfoActivity activity;

	S1SensorDelayChoiceClick(S1SensorInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		// The menu lists delayStates, and the chosen position is passed to
		// S1SensorDelayChoiceCallback.
		TitledMenuDialog.showMenu(activity, activity.getString(R.string.please_choose), activity.delayStates,
				new S1SensorDelayChoiceCallback(this));
	}
}
