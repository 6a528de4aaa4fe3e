/* Stand-in for the device SDK's AntiTheftTimeInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class AntiTheftTimeInfo implements Serializable {
	public int enable;
	public int startHour;
	public int startMin;
	public int endHour;
	public int endtMin;
	public int mask;
	public int runTime;
	public int[] weeks;
}
