/* Stand-in for the device SDK's BLeAir1Info: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLeAir1Info implements Serializable {
	public byte[] deviceName;
	public int deviceLock;
	public float temperature;
	public float humidity;
	public int light;
	public int air_condition;
	public int voice;
}
