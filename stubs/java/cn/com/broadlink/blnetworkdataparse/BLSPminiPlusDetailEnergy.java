/* Stand-in for the device SDK's BLSPminiPlusDetailEnergy: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLSPminiPlusDetailEnergy implements Serializable {
	public int power;
	public int[] energy;
}
