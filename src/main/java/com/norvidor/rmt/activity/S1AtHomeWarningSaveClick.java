/*
 * Save button handler. AtHomeSaveTask is an inner class, so activity.new binds each new task to
 * this activity instance before it executes.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1AtHomeWarningSaveClick extends DelayedClickListener {
	final S1SetAtHomeWarningActivity activity;

	S1AtHomeWarningSaveClick(S1SetAtHomeWarningActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		// Each click starts a fresh AtHomeSaveTask.
		activity.new AtHomeSaveTask().execute();
	}
}
