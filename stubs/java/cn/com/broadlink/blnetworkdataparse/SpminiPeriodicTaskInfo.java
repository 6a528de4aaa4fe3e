/* Stand-in for the device SDK's SpminiPeriodicTaskInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class SpminiPeriodicTaskInfo implements Serializable {
	public int enable;
	public int mask;
	public int isCrossDay;
	public int onHour;
	public int onMin;
	public int onSec;
	public int onTimeDone;
	public int offHour;
	public int offMin;
	public int offSec;
	public int offTimeDone;
	public int[] weeks;
}
