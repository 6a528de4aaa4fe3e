/*
 * Response adding one update time, kept as a raw string with no parsing or format check.
 */
package com.norvidor.rmt.net.data;

public class M1NetRadioUpdateTimeResult extends HttpBaseResult{

	private String updatetime;

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	
	
}
