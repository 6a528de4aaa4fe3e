package com.norvidor.rmt.net.data;

import java.util.ArrayList;

public class RmServiceGetInfoByQrCodeResult {

	private String pid;
	private String did;
	private ArrayList<RmServiceDownloadInfoByQrCode> downloadinfo;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public ArrayList<RmServiceDownloadInfoByQrCode> getDownloadinfo() {
		return downloadinfo;
	}

	public void setDownloadinfo(ArrayList<RmServiceDownloadInfoByQrCode> downloadinfo) {
		this.downloadinfo = downloadinfo;
	}
}
