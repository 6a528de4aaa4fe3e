package com.norvidor.rmt.common;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.udp.StudyCodeUnit;

/** Takes a learned air-conditioner code and has IrTableSaver match it in the cloud and save its table. */
public final class AcStudyResultHandler implements SendCallback {

	final IrTableSaver saver;

	public AcStudyResultHandler(AcStudyHelper studyHelper, com.norvidor.rmt.udp.AcStudyUnit studyUnit) {
		saver = new IrTableSaver(studyHelper.context, studyHelper.helper, studyUnit.device, studyHelper.doneListener);
	}

	public AcStudyResultHandler(AcStudyUnit studyUnit, StudyCodeUnit codeUnit) {
		saver = new IrTableSaver(studyUnit.context, studyUnit.helper, codeUnit.device, studyUnit.studyListener);
	}

	@Override
	public void onStart() {
		// the learning dialog is the sender's
	}

	@Override
	public void onResult(SendDataResultInfo result) {
		saver.match(result.data);
	}
}
