/*
 * Holds a list of RmCurtainTypeInfo under the name version; it is null until setVersion runs.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;

public class RmCurtainTypeResult{
	
	private ArrayList<RmCurtainTypeInfo> version;
	
	public ArrayList<RmCurtainTypeInfo> getVersion() {
		return version;
	}

	public void setVersion(ArrayList<RmCurtainTypeInfo> version) {
		this.version = version;
	}
}
