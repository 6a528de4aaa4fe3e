/* Stand-in for the device SDK's S1SubSensorInfo: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class S1SubSensorInfo implements Serializable {
	private int master;
	private int len;
	private int offset;
	private int value;
	private int alarm;
	private int alarm_tread;
	private int alarm_value;
	private int delay;

	public int getMaster() {
		return master;
	}

	public void setMaster(int master) {
		this.master = master;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getValue() {
		return value;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}

	public void setAlarm_tread(int alarm_tread) {
		this.alarm_tread = alarm_tread;
	}

	public void setAlarm_value(int alarm_value) {
		this.alarm_value = alarm_value;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}
}
