/*
 * Opens Sp2TimerListActivity from the SP2 control screen with the roll_up and roll transition
 * animations.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class Sp2TimerListClickListener extends DelayedClickListener {

	final Sp2ControlActivity	activity;

	Sp2TimerListClickListener(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {

		Intent intent = new Intent();
		intent.setClass(activity, Sp2TimerListActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}

}
