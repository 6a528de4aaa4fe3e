/*
 * Click listener that runs the title-frame activity's back action when its back control is tapped.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class TitleFrameBackClick extends DelayedClickListener {
	final TitleFrameActivity activity;

	TitleFrameBackClick(TitleFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		activity.back();
	}
}
