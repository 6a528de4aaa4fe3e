/* Stand-in for the device SDK's SpminiInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;
import java.util.ArrayList;

public class SpminiInfo implements Serializable {
	public byte[] deviceName;
	public int deviceLock;
	public int switchState;
	public int eleProtect;
	public int eleProtectTime;
	public TimeInfo moduleTime;
	public SpminiCycleTimer cycleTimerInfo;
	public AntiTheftTimeInfo antiTheftTimeInfo;
	public ArrayList<SpminiPeriodicTaskInfo> periodicTaskList;
	public ArrayList<BLSP2TimerTaskInfo> timerTaskList;
}
