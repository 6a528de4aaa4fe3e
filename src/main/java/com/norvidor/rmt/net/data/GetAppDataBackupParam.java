package com.norvidor.rmt.net.data;

import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.SettingUnit;

public class GetAppDataBackupParam {

	private String user;
	private String id;
	private long timestamp;

	/**
	 * The backup list query for user and id; the token is derived from timestamp.
	 */
	public String getUrlSting(SettingUnit settingUnit) {
		return String.format(ApiUrls.BACKUP_BASE_URL + ApiUrls.GET_APP_BACK_LIST, user, id, timestamp, CryptoUtils.generateToken(timestamp));
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
