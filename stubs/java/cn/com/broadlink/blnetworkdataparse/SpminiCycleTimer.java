/* Stand-in for the device SDK's SpminiCycleTimer: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class SpminiCycleTimer implements Serializable {
	public int enable;
	public int mask;
	public int startHour;
	public int startMinute;
	public int startSecond;
	public int endHour;
	public int endMinute;
	public int endSecond;
	public int on_level;
	public int off_level;
	public int[] weeks;
}
