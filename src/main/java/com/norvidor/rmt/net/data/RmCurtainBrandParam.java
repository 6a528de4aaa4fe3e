/*
 * Request carrying one device type id, which is 0 until set.
 */
package com.norvidor.rmt.net.data;

public class RmCurtainBrandParam{
	
	private int devtypeid;

	public int getDevtypeid() {
		return devtypeid;
	}

	public void setDevtypeid(int devtypeid) {
		this.devtypeid = devtypeid;
	}
	
	

}
