package com.norvidor.rmt.udp;

import android.content.Context;

import com.norvidor.rmt.db.data.ManageDevice;

/** The device whose code a StudyCodeTask learns, and the operator that runs the task. */
public final class StudyCodeUnit {

	public final Context		context;
	public final DeviceOperator	controlUnit;
	public final ManageDevice	device;

	public StudyCodeUnit(Context context, DeviceOperator controlUnit, ManageDevice device) {
		this.context = context;
		this.controlUnit = controlUnit;
		this.device = device;
	}
}
