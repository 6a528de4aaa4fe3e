package com.norvidor.rmt.activity;

/**
 * Runs on the UI thread to refresh the shown device status.
 */
final class WidgetDefaultRefreshUpdater implements Runnable {
	final WidgetDefaultRefreshTask task;

	WidgetDefaultRefreshUpdater(WidgetDefaultRefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.updateDeviceStatus();
	}
}
