/*
 * On click, starts CommonSettingActivity only when the activity has a device, while the roll_up
 * and roll transition is applied in both cases; with no device the current screen stays.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Switch2SettingClickListener extends DelayedClickListener {
	final NewSwitch2Activity activity;

	Switch2SettingClickListener(NewSwitch2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, CommonSettingActivity.class);
		if (this.activity.device != null) {
			this.activity.startActivity(intent);
		}
		this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}
}
