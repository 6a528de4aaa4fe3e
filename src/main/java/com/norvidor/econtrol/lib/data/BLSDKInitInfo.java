/*
 * Settings bundle for SDK initialisation: a file path, a local-control flag and a log level. The
 * constructor requires the path and flag, while the log level keeps a default unless changed.
 */
package com.norvidor.econtrol.lib.data;

public class BLSDKInitInfo 
{
	private String filepath;
	private boolean localctrl;
	/**
	 * Defaults to 4 when setLoglevel is never called.
	 */
	private int loglevel = 4;
	
	public BLSDKInitInfo(String filepath, boolean localctrl) {
		this.filepath = filepath;
		this.localctrl = localctrl;
	}
	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public boolean isLocalctrl() {
		return localctrl;
	}
	public void setLocalctrl(boolean localctrl) {
		this.localctrl = localctrl;
	}
	public int getLoglevel() {
		return loglevel;
	}
	public void setLoglevel(int loglevel) {
		this.loglevel = loglevel;
	}
	
	
}
