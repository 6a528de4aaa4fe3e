package com.norvidor.rmt.net.data;

public class RmCurtainUrlInfo {

	private String downloadurl;
	private String randkey;

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public String getRandkey() {
		return randkey;
	}

	public void setRandkey(String randkey) {
		this.randkey = randkey;
	}
}
