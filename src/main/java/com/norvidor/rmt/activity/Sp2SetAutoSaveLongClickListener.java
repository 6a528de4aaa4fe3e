/*
 * A long press opens Sp2SetAutoSaveActivity from the month energy screen with the roll_up and roll
 * transition animations.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;

final class Sp2SetAutoSaveLongClickListener implements View.OnLongClickListener {
	
	final Sp2EnergyMonthActivity	activity;

	Sp2SetAutoSaveLongClickListener(Sp2EnergyMonthActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {

		Intent intent = new Intent();
		intent.setClass(activity, Sp2SetAutoSaveActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
		
		// Returning true marks the long press as handled, so no ordinary click follows it.
		return true;
	}
	
}
