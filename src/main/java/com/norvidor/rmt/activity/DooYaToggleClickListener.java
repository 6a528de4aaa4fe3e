/*
 * Flips the curtain's on flag and redraws the screen; DooYaCommandListener later reads that flag
 * to choose the command.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class DooYaToggleClickListener extends DelayedClickListener {

	final SelectDooYaActivity activity;
	
	DooYaToggleClickListener(SelectDooYaActivity selectDooYaActivity) {
		activity = selectDooYaActivity;
	}

	@Override
	public void doOnClick(View view) {
		activity.isOn = !activity.isOn;
		activity.refreshView();
	}
}
