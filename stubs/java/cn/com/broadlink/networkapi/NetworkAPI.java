/*
 * Stand-in for the device SDK's licensed network API. Its licence check stands in for the
 * maker's licence server and always refuses: SDKInit answers an error, and nothing behind it opens.
 */
package cn.com.broadlink.networkapi;

import android.content.Context;

public class NetworkAPI {

	private static NetworkAPI instance;

	public static synchronized NetworkAPI getInstanceBlNetworkUnit(Context context) {
		if (instance == null) instance = new NetworkAPI();
		return instance;
	}

	/** The licence check: always refused. */
	public String SDKInit(String license) {
		return "{\"status\":-1,\"code\":-1,\"msg\":\"licence refused\"}";
	}
}
