package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DooYaRefreshClickListener extends DelayedClickListener {

	final SelectDooYaActivity activity;
    
	DooYaRefreshClickListener(SelectDooYaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void doOnClick(View v) {
		// The save button asks for the order name through the activity.
		activity.showOrderNameDialog();
	}
}
