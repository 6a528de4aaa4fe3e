package com.norvidor.rmt.common;

import android.content.Context;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.ManageDevice;

/** The device whose air-conditioner code is learned and matched, and who is told of the remote saved. */
public final class AcStudyHelper {

	public final Context				context;
	public final DatabaseHelper			helper;
	public ManageDevice					device;
	public IrTableSaver.SaveCallback	doneListener;

	public AcStudyHelper(Context context, DatabaseHelper helper) {
		this.context = context;
		this.helper = helper;
	}
}
