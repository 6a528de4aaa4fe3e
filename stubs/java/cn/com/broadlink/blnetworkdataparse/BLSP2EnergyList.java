/* Stand-in for the device SDK's BLSP2EnergyList: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;
import java.util.ArrayList;

public class BLSP2EnergyList implements Serializable {
	public ArrayList<BLSP2EnergyInfo> energyList;
}
