/* Stand-in for the device SDK's BLRM2TimerTaskData: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;
import java.util.ArrayList;

public class BLRM2TimerTaskData implements Serializable {
	public int index;
	public int enable;
	public int hour;
	public int minute;
	public int[] weeks;
	public byte[] name;
	public ArrayList<BLRM2IrdaTask> taskList;
}
