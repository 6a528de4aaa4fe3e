/* Stand-in for the device SDK's BLSP1PeriodicTaskInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLSP1PeriodicTaskInfo implements Serializable {
	public int enable;
	public int onHour;
	public int onMin;
	public int onTimeDone;
	public int offHour;
	public int offMin;
	public int offTimeDone;
	public int[] weeks;
}
