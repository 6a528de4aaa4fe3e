/*
 * Opens CommonSettingActivity from the SP2 control screen and plays the roll_up and roll
 * transition animations as the new screen enters.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Sp2CommonSettingClickListener extends DelayedClickListener {
	
	final Sp2ControlActivity	activity;

	Sp2CommonSettingClickListener(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {

		Intent intent = new Intent();
		intent.setClass(activity, CommonSettingActivity.class);
		activity.startActivity(intent);
		// overridePendingTransition must come right after startActivity to apply to this launch.
		activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}
	
}
