/*
 * Finishes the menu activity on click; overridePendingTransition right after finish gives it the
 * roll_down exit and no enter animation.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class RmMenuCloseClick extends DelayedClickListener {

	final SelectRmMenuActivity	activity;
	
	RmMenuCloseClick(SelectRmMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(final View view) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.roll_down);
	}
}
