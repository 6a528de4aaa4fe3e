/*
 * Flips the activity's playing flag and its switch drawable. The moreLayout is visible while
 * playing is false and hidden once it is true. SelectM1NameListener reads this flag to choose
 * pause or play-source data.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SelectM1SwitchClickListener extends DelayedClickListener {

	final SelectM1Activity activity;

	SelectM1SwitchClickListener(SelectM1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View v) {
		if (activity.playing) {
			activity.playing = false;
			activity.switchButton.setBackgroundResource(R.drawable.switch_off);
			activity.moreLayout.setVisibility(View.VISIBLE);
		} else {
			activity.playing = true;
			activity.switchButton.setBackgroundResource(R.drawable.switch_on);
			activity.moreLayout.setVisibility(View.GONE);
		}
	}
}
