/* Stand-in for the device SDK's S1SensorProtectMap: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.util.ArrayList;
import java.io.Serializable;

public class S1SensorProtectMap implements Serializable {
	private int type;
	private int delayMin;
	private int delaySec;
	private ArrayList<S1SensorProtect> map;

	public void setType(int type) {
		this.type = type;
	}

	public void setDelayMin(int delayMin) {
		this.delayMin = delayMin;
	}

	public void setDelaySec(int delaySec) {
		this.delaySec = delaySec;
	}

	public void setMap(ArrayList<S1SensorProtect> map) {
		this.map = map;
	}
}
