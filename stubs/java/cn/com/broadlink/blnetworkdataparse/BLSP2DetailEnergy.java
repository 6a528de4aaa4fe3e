/* Stand-in for the device SDK's BLSP2DetailEnergy: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLSP2DetailEnergy implements Serializable {
	public int power;
	public int[] energy;
}
