/* Stand-in for the device SDK's BLSP2AutoSaveInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLSP2AutoSaveInfo implements Serializable {
	public int standbyEnable;
	public int standbyPower;
}
