package com.norvidor.rmt.plc.data;

public class PLCBaseParam {

	private String uuid;
	private String adminpwd;

	public PLCBaseParam(String uuid, String adminpwd) {
		this.uuid = uuid;
		this.adminpwd = adminpwd;
	}

	/**
	 * Refreshes the credentials of a param kept across requests.
	 */
	public void setUserAdminPassword(String uuid, String adminpwd) {
		this.uuid = uuid;
		this.adminpwd = adminpwd;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getAdminpwd() {
		return adminpwd;
	}

	public void setAdminpwd(String adminpwd) {
		this.adminpwd = adminpwd;
	}
}
