package com.norvidor.rmt.net.data;

import android.content.Context;
import com.norvidor.rmt.RmtApplaction;

public class S1BaseHeader {

	private String userid;
	private String loginsession;
	private String timestart;
	private String timeend;

	/**
	 * Carries the signed-in user's id and session; both stay null when nobody is signed in.
	 */
	public S1BaseHeader(Context context) {
		if (RmtApplaction.userInfoUnit != null) {
			this.userid = RmtApplaction.userInfoUnit.getUserId();
			if (RmtApplaction.userInfoUnit.loadAccount() != null) {
				this.loginsession = RmtApplaction.userInfoUnit.loadAccount().getLoginsession();
			}
		}
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getLoginsession() {
		return loginsession;
	}

	public void setLoginsession(String loginsession) {
		this.loginsession = loginsession;
	}

	public String getTimestart() {
		return timestart;
	}

	public void setTimestart(String timestart) {
		this.timestart = timestart;
	}

	public String getTimeend() {
		return timeend;
	}

	public void setTimeend(String timeend) {
		this.timeend = timeend;
	}
}
