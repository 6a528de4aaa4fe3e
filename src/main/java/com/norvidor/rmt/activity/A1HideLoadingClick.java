package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class A1HideLoadingClick extends DelayedClickListener {

	final A1Activity	activity;
	
	A1HideLoadingClick(A1Activity a1) {
		activity = a1;
	}

	@Override
	public final void doOnClick(final View view) {
		// Marks the loading task cancelled, then removes the loading view from the layout.
		activity.loadingHelper.task.setCancelled(true);
        activity.loadingView.setVisibility(View.GONE);	
	}
}
