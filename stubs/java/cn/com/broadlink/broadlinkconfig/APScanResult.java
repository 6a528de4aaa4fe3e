/* Stand-in for the device SDK's APScanResult: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.broadlinkconfig;

import java.io.Serializable;
import java.util.ArrayList;

public class APScanResult implements Serializable {
	public ArrayList<WlanInfo> wlanList;
}
