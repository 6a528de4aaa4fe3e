/* Stand-in for the device SDK's WlanInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.broadlinkconfig;

import java.io.Serializable;

public class WlanInfo implements Serializable {
	public String ssid;
	public int rssi;
	public int security;
}
