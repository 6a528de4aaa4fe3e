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
		// Opens the sliding menu with the linkage list, then hides the overflow layout.
		activity.showMenu();
        activity.a1MoreLayout.setVisibility(View.GONE);	
	}
}
