/*
 * Stand-in for the device SDK's store of the maker's third-party app keys. No key is made: each
 * answers an empty key, so the services that need one refuse.
 */
package cn.com.broadlink.appkey.store;

public class BLAppKeyStore {

	public String baiduClientId() {
		return "";
	}

	public String baiduSecret() {
		return "";
	}

	public String taobaoAPPKey() {
		return "";
	}

	public String taobaoSecret() {
		return "";
	}
}
