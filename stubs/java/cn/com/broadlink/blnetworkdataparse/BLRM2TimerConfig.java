/* Stand-in for the device SDK's BLRM2TimerConfig: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;
import java.util.ArrayList;

public class BLRM2TimerConfig implements Serializable {
	public ArrayList<BLRM2TimerTaskInfo> timerList;
}
