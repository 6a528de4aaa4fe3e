package com.norvidor.rmt.net.data;

import com.norvidor.rmt.common.CryptoUtils;

public class DownLoadTempParam {

	private String path;
	private long timestamp;

	/**
	 * The shared-template download URL; the token is derived from timestamp.
	 */
	public String getUrlString() {
		return String.format(ApiUrls.DOWN_RM_TEMP, path, timestamp, CryptoUtils.generateToken(timestamp));
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
