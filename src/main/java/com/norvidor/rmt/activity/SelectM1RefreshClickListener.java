package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class SelectM1RefreshClickListener extends DelayedClickListener {

	final SelectM1Activity activity;

	SelectM1RefreshClickListener(SelectM1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View v) {
		// All refresh work is done in SelectM1Activity.refreshSourceList.
		SelectM1Activity.refreshSourceList(activity);
	}
}
