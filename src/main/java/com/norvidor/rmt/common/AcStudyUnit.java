package com.norvidor.rmt.common;

import android.content.Context;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceOperator;

/**
 * The device whose air-conditioner code is learned through controlUnit, then matched in the cloud;
 * studyListener is told of the remote saved.
 */
public final class AcStudyUnit {

	public final Context				context;
	public final DatabaseHelper			helper;
	public final DeviceOperator			controlUnit;
	public ManageDevice					device;
	public IrTableSaver.SaveCallback	studyListener;

	public AcStudyUnit(Context context, DatabaseHelper helper) {
		this.context = context;
		this.helper = helper;
		this.controlUnit = new DeviceOperator(context, helper);
	}
}
