/* Stand-in for the device SDK's GatewayInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkunit;

import java.io.Serializable;

public class GatewayInfo implements Serializable {
	public String ssid;
	public String password;
}
