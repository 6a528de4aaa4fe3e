/* Stand-in for the device SDK's BLSP2Info: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;
import java.util.ArrayList;

public class BLSP2Info implements Serializable {
	public byte[] deviceName;
	public int deviceLock;
	public int switchState;
	public ArrayList<BLSP2PeriodicTaskInfo> periodicTaskList;
	public ArrayList<BLSP2TimerTaskInfo> timerTaskList;
}
