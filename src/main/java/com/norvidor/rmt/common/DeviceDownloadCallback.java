/*
 * Starts an IrTableSaver download task for the file name taken from the stored value when a cloud
 * operation reports it is done.
 */
package com.norvidor.rmt.common;

final class DeviceDownloadCallback implements com.norvidor.rmt.udp.CloudAcManager.DoneCallback {
	final IrTableSaver owner;

	final String value;

	DeviceDownloadCallback(IrTableSaver owner, String value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public final void onDone() {
		owner.new DownloadTask().execute(FileUtils.getFileName(value));
	}
}
