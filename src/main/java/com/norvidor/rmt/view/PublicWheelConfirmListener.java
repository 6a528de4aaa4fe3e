/*
 * Public confirm listener for a single wheel. On click it passes the wheel's zero-based current
 * index to the value callback with no offset, then dismisses the dialog.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;

/**
 * 滚轮选择确认监听器
 */
public final class PublicWheelConfirmListener implements View.OnClickListener {
	final WheelDialogs.OnValueConfirmedListener callback;
	final WheelView wheel;
	final Dialog dialog;

	public PublicWheelConfirmListener(WheelDialogs.OnValueConfirmedListener onclickListener,
			WheelView valueList, Dialog dialog) {
		this.callback = onclickListener;
		this.wheel = valueList;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		callback.onClick(wheel.getCurrentItem());
		dialog.dismiss();
	}


}
