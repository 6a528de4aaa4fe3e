/*
 * Parameters for a QoS add request, extending PLCBaseParam with a start IP, a count, an enable
 * flag and paired up and down stream, minimum and maximum rate ints. Only the constructor's plcMac
 * and ip reach the superclass; every other field is filled through setters.
 */
package com.norvidor.rmt.plc.data;

public class PLCQosAddParam extends PLCBaseParam {
	/**
	 * FlowControl starts at 1 and both minimum rates at 0; the maximum rates, streams, enable and
	 * num get Java's default of 0, and StartIP starts null.
	 */
	private int FlowControl = 1;
	private int DownMinRate = 0;
	private int UpMinRate = 0;
	private int DownMaxRate;
	private int UpMaxRate;
	private int enable;
	private String StartIP;
	private int num;
	private int DownStream;
	private int UpStream;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Capitalized fields still give bean properties such as flowControl through these getter
	 * names.
	 */
	public int getFlowControl() {
		return FlowControl;
	}

	public void setFlowControl(int flowControl) {
		FlowControl = flowControl;
	}

	public String getStartIP() {
		return StartIP;
	}

	public void setStartIP(String startIP) {
		StartIP = startIP;
	}

	public int getDownMinRate() {
		return DownMinRate;
	}

	public void setDownMinRate(int downMinRate) {
		DownMinRate = downMinRate;
	}

	public int getUpMinRate() {
		return UpMinRate;
	}

	public void setUpMinRate(int upMinRate) {
		UpMinRate = upMinRate;
	}

	public int getDownMaxRate() {
		return DownMaxRate;
	}

	public void setDownMaxRate(int downMaxRate) {
		DownMaxRate = downMaxRate;
	}

	public int getUpMaxRate() {
		return UpMaxRate;
	}

	public void setUpMaxRate(int upMaxRate) {
		UpMaxRate = upMaxRate;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getDownStream() {
		return DownStream;
	}

	public void setDownStream(int downStream) {
		DownStream = downStream;
	}

	public int getUpStream() {
		return UpStream;
	}

	public void setUpStream(int upStream) {
		UpStream = upStream;
	}

	/**
	 * This ip goes to PLCBaseParam and is separate from StartIP, which is set only through
	 * setStartIP.
	 */
	public PLCQosAddParam(String plcMac, String ip) {
		super(plcMac, ip);
	}
}
