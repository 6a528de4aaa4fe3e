/* Stand-in for the device SDK's V2VersionInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class V2VersionInfo implements Serializable {
	public int localVersion;
	public int remoteVersion;
}
