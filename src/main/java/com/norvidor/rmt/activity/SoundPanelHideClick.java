/*
 * Hides the activity's more panel with GONE, so it also gives up its layout space until
 * SoundPanelShowClick makes it visible again.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SoundPanelHideClick extends DelayedClickListener {
	
	final SelectRmSoundActivity	activity;
	
	SoundPanelHideClick(SelectRmSoundActivity selectrmsoundactivity) {
		activity = selectrmsoundactivity;
	}

	@Override
	public final void doOnClick(final View view) {
		activity.moreLayout.setVisibility(View.GONE);
	}
}
