/* Stand-in for the device SDK's BLSP2TimerTaskInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLSP2TimerTaskInfo implements Serializable {
	public int mask;
	public int onEnable;
	public TimeInfo onTime = new TimeInfo();
	public int offEnable;
	public TimeInfo offTime = new TimeInfo();
}
