/* Stand-in for the device SDK's IFTTT: a data holder the app reads and fills (a new one has no sensor chosen, eairSensorType -1), sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class IFTTT implements Serializable {
	public int index;
	public int enable;
	public int id;
	public String mac;
	public byte[] publicKey;
	public int deviceVersion;
	public byte[] itemName;
	public byte[] data;
	public int timeEnable;
	public TimeInfo mStartEairTimeInfo = new TimeInfo();
	public TimeInfo mEndEairTimeInfo = new TimeInfo();
	public int eairTrigger;
	public int eairSensorType = -1;
	public int eairSensorValueInteger;
	public int eairSensorValueDecimal;
}
