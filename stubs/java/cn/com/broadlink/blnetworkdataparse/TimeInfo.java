/* Stand-in for the device SDK's TimeInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class TimeInfo implements Serializable {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;
	public int second;
	public int[] weeks = new int[7];
}
