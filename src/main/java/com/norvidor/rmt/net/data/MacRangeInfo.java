/*
 * Serializable pair of start and end strings; no serialVersionUID is declared, so Java derives one
 * from the class shape.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class MacRangeInfo implements Serializable{

	private String macstart;

	private String macend;

	public String getMacstart() {
		return macstart;
	}

	public void setMacstart(String macstart) {
		this.macstart = macstart;
	}

	public String getMacend() {
		return macend;
	}

	public void setMacend(String macend) {
		this.macend = macend;
	}
	
}
