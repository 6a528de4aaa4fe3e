/*
 * Opens the minute and second picker titled select_space_time, preset from settings[4] and
 * settings[5], and hands the choice to S1AtHomeWarningTimeCallback.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TimePickerDialogs;

final class S1AtHomeWarningTimeClick extends DelayedClickListener {
	final S1SetAtHomeWarningActivity activity;

	S1AtHomeWarningTimeClick(S1SetAtHomeWarningActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		// settings must be non-null here, since indexes 4 and 5 are read directly.
		TimePickerDialogs.showMinSecondDialogWithTitle(activity, activity.getString(R.string.select_space_time), activity.settings[4],
				activity.settings[5], new S1AtHomeWarningTimeCallback(this));
	}
}
