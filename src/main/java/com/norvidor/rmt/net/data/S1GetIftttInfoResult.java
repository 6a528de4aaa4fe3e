/*
 * Response pairing one S1CloudIftttInfo rule with an md5 string and a device id; all three are
 * null until set, so check data before use.
 */
package com.norvidor.rmt.net.data;

public class S1GetIftttInfoResult extends HttpBaseResult{
	
	private String md5;
	
	private String devid;
	
	private S1CloudIftttInfo data;

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getDevid() {
		return devid;
	}

	public void setDevid(String devid) {
		this.devid = devid;
	}

	public S1CloudIftttInfo getData() {
		return data;
	}

	public void setData(S1CloudIftttInfo data) {
		this.data = data;
	}
	
	

}
