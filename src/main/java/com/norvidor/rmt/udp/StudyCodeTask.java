package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

/**
 * Learns a code on the unit's device when its DeviceOperator executes it; only a learned code
 * goes on to the result handler (a failure is shown by RemoteSender.learn).
 */
public final class StudyCodeTask implements SendCallback {

	final StudyCodeUnit	codeUnit;
	final SendCallback	resultHandler;

	public StudyCodeTask(StudyCodeUnit codeUnit, SendCallback resultHandler) {
		this.codeUnit = codeUnit;
		this.resultHandler = resultHandler;
	}

	/** Puts the device in learning mode behind a dialog showing message. */
	final void start(String message) {
		new RemoteSender(codeUnit.device, codeUnit.context).learn(message, this);
	}

	@Override
	public void onStart() {
		resultHandler.onStart();
	}

	@Override
	public void onResult(SendDataResultInfo result) {
		if (result != null && result.resultCode == 0) {
			resultHandler.onResult(result);
		}
	}
}
