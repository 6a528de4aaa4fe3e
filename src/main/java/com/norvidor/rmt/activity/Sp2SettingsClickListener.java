/*
 * Opens Sp2SettingActivity from the SP2 control screen and applies the roll_up and roll animations
 * to that launch.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Sp2SettingsClickListener extends DelayedClickListener {
	
	final Sp2ControlActivity	activity;

	Sp2SettingsClickListener(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {

		Intent intent = new Intent();
		intent.setClass(activity, Sp2SettingActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}
	
}
