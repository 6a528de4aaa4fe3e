/*
 * Click listener that runs the title activity's back action when its back control is tapped.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class TitleBackClick extends DelayedClickListener {
	final TitleActivity activity;

	TitleBackClick(TitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		activity.back();
	}
}
