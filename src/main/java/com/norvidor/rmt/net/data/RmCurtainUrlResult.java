/*
 * Holds download entries as RmCurtainUrlInfo; with no initializer, getDownloadinfo returns null
 * until setDownloadinfo stores a list.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;

public class RmCurtainUrlResult{

	private ArrayList<RmCurtainUrlInfo> downloadinfo;

	public ArrayList<RmCurtainUrlInfo> getDownloadinfo() {
		return downloadinfo;
	}

	public void setDownloadinfo(ArrayList<RmCurtainUrlInfo> downloadinfo) {
		this.downloadinfo = downloadinfo;
	}
}
