package com.norvidor.rmt.activity;

/**
 * Runs on the UI thread and enters the device the widget names.
 */
final class WidgetDefaultRefreshUpdater implements Runnable {
	final WidgetDefaultRefreshTask task;

	WidgetDefaultRefreshUpdater(WidgetDefaultRefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		WidgetDefalutActivty.enterDevice(task.activity);
	}
}
