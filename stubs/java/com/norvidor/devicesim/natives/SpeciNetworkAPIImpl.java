/*
 * Java side of the native library stand-in for cn.com.broadlink.specinetworkapi.SpeciNetworkAPI (stubs/native): the C functions hand
 * each call here. Packets are in the device stand-in's Packet JSON form; answers decode from it.
 * The licensed device API stands in for a licence server and always refuses; nothing behind it opens.
 */
package com.norvidor.devicesim.natives;

import com.norvidor.devicesim.Packet;

public final class SpeciNetworkAPIImpl {

	private static final String REFUSED = "{\"status\":-1,\"code\":-1,\"msg\":\"licence refused\"}";

	public static void sdk_variable_init(String imeiString, String modelString) {
	}

	public static String SDKInit(String developIDStr) {
		return REFUSED;
	}

	public static String LicenseInfo(String appcodeStr) {
		return REFUSED;
	}

	public static String deviceProbe(String ipStr) {
		return REFUSED;
	}

	public static String deviceProfile(String deviceName, String userDataPath, String engVersion) {
		return REFUSED;
	}

	public static String dnaControl(String ipStr, String sdevDescStr, String commandStr, String timeoutStr) {
		return REFUSED;
	}

	public static String deviceProfile2(String deviceName, String engVersion) {
		return REFUSED;
	}

	public static String devicePair(String ipStr, String deviceName) {
		return REFUSED;
	}

	public static String deviceGetResourcesToken(String ssidStr, String passwordStr) {
		return REFUSED;
	}

	public static String deviceBindWithServer(String tokenStr, String timeoutStr) {
		return REFUSED;
	}

	public static String bl_sdk_auth(String appKey, String bundleIdStr, String modelStr, String sysverStr, String appNameStr, String appverStr, String operatorNameStr, String phoneNumberCountryIso, String phoneNumberMCCStr, String phoneNumberMNCStr, String imeiStr, String networkTypeStr, String bssidStr) {
		return REFUSED;
	}

	public static String bl_easyconfig(String deviceInfo) {
		return REFUSED;
	}

	public static String deviceEasyConfigCancel() {
		return REFUSED;
	}

	public static String deviceAPConfig(String ConfigInfo) {
		return REFUSED;
	}

	public static String deviceGetAPList(String timeoutMS) {
		return REFUSED;
	}
}
