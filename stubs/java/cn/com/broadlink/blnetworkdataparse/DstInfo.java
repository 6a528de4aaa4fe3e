/* Stand-in for the device SDK's DstInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class DstInfo implements Serializable {
	public int enable;
	public TimeInfo startTime;
	public TimeInfo endTime;
}
