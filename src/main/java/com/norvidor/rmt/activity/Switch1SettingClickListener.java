/*
 * On click, opens CommonSettingActivity and replaces the default transition with the roll_up and
 * roll animations; overridePendingTransition has to follow startActivity to apply to that launch.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Switch1SettingClickListener extends DelayedClickListener {
	final NewSwitch1Activity activity;

	Switch1SettingClickListener(NewSwitch1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, CommonSettingActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}
}
