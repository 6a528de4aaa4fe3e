package com.norvidor.rmt.udp;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

/**
 * Takes what AcStudyUnit's study task learned: a code goes on to the result handler, and learning
 * that gave none is told to the task's studyListener.
 */
public final class StudyCallback implements SendCallback {

	final AcStudyUnit	studyUnit;
	final SendCallback	resultHandler;

	public StudyCallback(AcStudyUnit studyUnit, SendCallback resultHandler) {
		this.studyUnit = studyUnit;
		this.resultHandler = resultHandler;
	}

	@Override
	public void onStart() {
		resultHandler.onStart();
	}

	@Override
	public void onResult(SendDataResultInfo result) {
		if (result != null && result.resultCode == 0) {
			resultHandler.onResult(result);
		} else if (studyUnit.studyTask.studyListener != null) {
			studyUnit.studyTask.studyListener.onStudyFailed();
		}
	}
}
