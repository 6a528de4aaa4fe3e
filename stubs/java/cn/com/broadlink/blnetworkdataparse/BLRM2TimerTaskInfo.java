/* Stand-in for the device SDK's BLRM2TimerTaskInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLRM2TimerTaskInfo implements Serializable {
	public int index;
	public int enable;
	public int hour;
	public int minute;
	public int[] weeks;
	public byte[] name;
}
