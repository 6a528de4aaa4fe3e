/* Stand-in for the device SDK's MulticastMsg: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkunit;

import java.io.Serializable;

public class MulticastMsg implements Serializable {
	public String mac;
	public int deviceType;
	public byte mainclass;
	public byte subclass;
	public int value;
}
