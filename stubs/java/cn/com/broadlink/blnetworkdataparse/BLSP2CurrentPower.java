/* Stand-in for the device SDK's BLSP2CurrentPower: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLSP2CurrentPower implements Serializable {
	public int power;
}
