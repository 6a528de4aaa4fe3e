/*
 * Closes the menu screen on click and plays only an exit animation; 0 as the enter animation means
 * no animation for the screen beneath.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class RmMenuCancelClick extends DelayedClickListener {
	
	final SelectRmMenuActivity	activity;
	
	RmMenuCancelClick(SelectRmMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(final View view) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.roll_down);
	}
}
