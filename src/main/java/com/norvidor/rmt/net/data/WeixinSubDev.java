/*
 * Pairs an int cnt with a subdevid string, both plain properties that default to 0 and null.
 */
package com.norvidor.rmt.net.data;

public class WeixinSubDev {
	private int cnt;         
    private String subdevid;
    
	public int getCnt() {
		return cnt;
	}
	public void setCnt(int cnt) {
		this.cnt = cnt;
	}
	public String getSubdevid() {
		return subdevid;
	}
	public void setSubdevid(String subdevid) {
		this.subdevid = subdevid;
	}
	
}
