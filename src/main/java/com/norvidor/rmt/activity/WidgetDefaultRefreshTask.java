/*
 * Timer task that moves its work onto the UI thread, where the updater enters the widget's device.
 */
package com.norvidor.rmt.activity;

import java.util.TimerTask;

final class WidgetDefaultRefreshTask extends TimerTask {
	final WidgetDefalutActivty activity;

	WidgetDefaultRefreshTask(WidgetDefalutActivty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new WidgetDefaultRefreshUpdater(this));
	}
}
