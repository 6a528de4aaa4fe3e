/*
 * Makes the activity's more panel visible; it undoes SoundPanelHideClick, which sets the same view
 * to GONE.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SoundPanelShowClick extends DelayedClickListener {

	final SelectRmSoundActivity	activity;
	
	SoundPanelShowClick(SelectRmSoundActivity selectrmsoundactivity) {
		activity = selectrmsoundactivity;
	}

	@Override
	public final void doOnClick(final View view) {
		activity.moreLayout.setVisibility(View.VISIBLE);
	}
}
