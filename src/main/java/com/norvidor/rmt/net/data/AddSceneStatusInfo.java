/*
 * Mutable holder of a MAC string, a command string and four integers: message type, delay time,
 * device type and sub-index, each with a getter and a setter.
 */
package com.norvidor.rmt.net.data;

public class AddSceneStatusInfo {
	private String mac;
	private String cmd;
	private int msg_type;
	/**
	 * The int fields read 0 until they are set, and no units or ranges are checked here.
	 */
	private int delaytime;
	private int dev_type;
	private int subindex;
	
	public int getSubindex() {
		return subindex;
	}
	public void setSubindex(int subindex) {
		this.subindex = subindex;
	}
	public int getDelaytime() {
		return delaytime;
	}
	public void setDelaytime(int delaytime) {
		this.delaytime = delaytime;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getCmd() {
		return cmd;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public int getDev_type() {
		return dev_type;
	}
	public void setDev_type(int dev_type) {
		this.dev_type = dev_type;
	}
	public int getMsg_type() {
		return msg_type;
	}
	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}
	
}
