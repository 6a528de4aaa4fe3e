/* Stand-in for the device SDK's BLRM2Info: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLRM2Info implements Serializable {
	public byte[] deviceName;
	public int deviceLock;
	public float temp;
}
