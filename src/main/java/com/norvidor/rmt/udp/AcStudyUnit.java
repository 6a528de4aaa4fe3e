package com.norvidor.rmt.udp;

import android.content.Context;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.ManageDevice;

/**
 * Learns an air conditioner's code on one device: studyTask shows hintText while the device
 * waits for the remote's button, and tells its studyListener when no code came.
 */
public final class AcStudyUnit {

	public final Context		context;
	public final DatabaseHelper	helper;
	public final ManageDevice	device;
	public final StudyTask		studyTask	= new StudyTask();
	final RemoteSender			sender;

	public AcStudyUnit(Context context, DatabaseHelper helper, ManageDevice device) {
		this.context = context;
		this.helper = helper;
		this.device = device;
		this.sender = new RemoteSender(device, context);
	}

	/** Told when learning ends without a code: cancelled, failed or time up. */
	public interface StudyListener {
		public abstract void onStudyFailed();
	}

	public final class StudyTask {

		public String			hintText;
		public StudyListener	studyListener;

		/** Learns one code; the callback gets onStart, then onResult as RemoteSender.learn gives it. */
		public void start(SendCallback callback) {
			sender.learn(hintText, callback);
		}
	}
}
