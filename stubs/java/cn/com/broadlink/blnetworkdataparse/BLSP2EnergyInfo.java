/* Stand-in for the device SDK's BLSP2EnergyInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLSP2EnergyInfo implements Serializable {
	public int onTime;
	public int peakEnergy;
	public int lowEnergy;
	public int stanbyEnergy;
}
