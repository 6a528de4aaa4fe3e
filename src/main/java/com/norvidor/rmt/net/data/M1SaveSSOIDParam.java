/*
 * Command parameter extending M1BaseCommandParam with a list of M1APInfo entries; the list starts
 * empty, and the setter stores the list it is given.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class M1SaveSSOIDParam extends M1BaseCommandParam{
	
	private List<M1APInfo> networkinfo = new ArrayList<M1APInfo>();

	public List<M1APInfo> getNetworkinfo() {
		return networkinfo;
	}

	public void setNetworkinfo(List<M1APInfo> networkinfo) {
		this.networkinfo = networkinfo;
	}
	
	

}
