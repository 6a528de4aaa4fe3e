/*
 * Loads the native SpeciNetworkAPI library when the class is first used and exposes one shared
 * instance that keeps an Android context and package name in static fields. Most methods are
 * native calls that take and return strings. SDKAuth collects phone, network and app details from
 * Android services and passes them to the native auth call. deviceEasyConfig wraps its native call
 * in a Wi-Fi multicast lock. getInstanceBLNetwork must run first, because SDKAuth,
 * deviceEasyConfig and getNetworkType read the stored context.
 */
package cn.com.broadlink.specinetworkapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class SpeciNetworkAPI {

	static{
		System.loadLibrary("SpeciNetworkAPI");
	}

	/**
	 * Static state shared by every caller, filled in by the first call to getInstanceBLNetwork.
	 */
	private static SpeciNetworkAPI singleton = null;
	private static Context 	mconContext;
	private static String   packnameString;

	private SpeciNetworkAPI(){

	}

	/**
	 * The argument is cast to Context. Only the first call stores it and runs native init with the
	 * device id and model. Later calls return the existing instance and ignore their argument.
	 */
	public static SpeciNetworkAPI getInstanceBLNetwork(Object inContext){

		if (singleton == null)
		{
			synchronized(SpeciNetworkAPI.class){

				singleton = new SpeciNetworkAPI();
				mconContext = (Context)inContext;
				packnameString = mconContext.getPackageName();
				TelephonyManager tm = (TelephonyManager) ((Context)inContext).getSystemService(Context.TELEPHONY_SERVICE);
				sdk_variable_init(tm.getDeviceId(),Build.MODEL);
			}

		}
		return singleton;
	}

	private static native	void 	sdk_variable_init(String imeiString, String modelString);

	//System
	public native	String	SDKInit(String developIDStr);
	public native	String	LicenseInfo(String appcodeStr);
	//Device
	public native	String	deviceProbe(String ipStr);
	public native	String	deviceProfile(String deviceName, String userDataPath, String engVersion);
	public native	String	dnaControl(String ipStr, String sdevDescStr, String commandStr, String timeoutStr);
	public native	String	deviceProfile2(String deviceName, String engVersion);
	public native   String  devicePair(String ipStr, String deviceName);
	public native   String  deviceGetResourcesToken(String ssidStr, String passwordStr);

	public native   String  deviceBindWithServer(String tokenStr, String timeoutStr);

	private native 	String 	bl_sdk_auth(String appKey,

			String 	bundleIdStr,
			String	modelStr,
			String	sysverStr,
			String 	appNameStr,
			String 	appverStr,
			String 	operatorNameStr,
			String 	phoneNumberCountryIso,
			String 	phoneNumberMCCStr,
			String 	phoneNumberMNCStr,
			String 	imeiStr,
			String 	networkTypeStr,
			String	bssidStr);

	public String SDKAuth(String appKey){

		TelephonyManager 	telephonyManager = (TelephonyManager)mconContext.getSystemService(Context.TELEPHONY_SERVICE);
		PackageManager    	pm 				 = mconContext.getPackageManager();
		String 				bssidString 	 = "";
		String 				imeiString		 = telephonyManager.getDeviceId();
		String 				modeString		 = Build.MODEL;
		String 				sysVerString	 = Build.VERSION.RELEASE;
		String 				oprNameString	 = telephonyManager.getNetworkOperatorName();
		String 				ccs             =telephonyManager.getNetworkCountryIso();
		String 				opr				 = telephonyManager.getNetworkOperator();
		String 				mccString		 = "";
		String 				mncString		 = "";
		String				appNameString	 ="";
		String				appverString	 ="";
		// The operator string starts with a three-digit MCC followed by the MNC. For example,
		// "310260" gives MCC "310" and MNC "26", since only two characters are taken. Shorter
		// strings leave both values empty.
		if(opr.length() >=6)
		{
			mccString = opr.substring(0, 3);
			mncString = opr.substring(3, 5);
		}
		String				netType		 	 = getNetworkType();

		// The BSSID is read only when getNetworkType reports WiFi; otherwise it stays an empty
		// string.
		if (netType == "WiFi"){
			WifiManager 	wifiManager 	 = (WifiManager) mconContext.getSystemService(android.content.Context.WIFI_SERVICE);
			bssidString 					 = wifiManager.getConnectionInfo().getBSSID();
		}

		
		try {
			PackageInfo packageInfo = pm.getPackageInfo(mconContext.getPackageName(), 0);
			// The version name and code are joined with no separator, so "1.2" and 5 become
			// "1.25".
			appverString = packageInfo.versionName+packageInfo.versionCode;
			appNameString = packageInfo.applicationInfo.loadLabel(pm).toString();
		}catch (PackageManager.NameNotFoundException e){
			// If the package lookup fails, placeholder text is sent to the native auth in place of
			// the version and name.
			appverString = "Get appVer fail";
			appNameString = "Get appName fail";
						
		}

		//call jni api
		String appKey1=bl_sdk_auth(appKey,
				packnameString,
				modeString,
				sysVerString,
				appNameString,
				appverString,
				oprNameString,
				ccs,
				mccString,
				mncString,
				imeiString,
				netType,
				bssidString);

		return appKey1;
	}

	private native 	String 	bl_easyconfig(String deviceInfo);

	public String deviceEasyConfig(String deviceInfo){

		WifiManager wifiManager 		 = (WifiManager) mconContext.getSystemService(android.content.Context.WIFI_SERVICE);
		// The lock lets the app receive Wi-Fi multicast packets while the native config runs. It
		// is released after that call returns.
		WifiManager.MulticastLock multicastLock = wifiManager.createMulticastLock("BroadLinkMulticastLock");
		multicastLock.acquire();

		//call jni api
		String deviceInfo1=bl_easyconfig(deviceInfo);

		multicastLock.release();

		return deviceInfo1;

	}
	public native 	String 	deviceEasyConfigCancel();

	public native	String	deviceAPConfig(String ConfigInfo);

	public native	String	deviceGetAPList(String timeoutMS);

	/**
	 * Maps the active network to "WWAN" for mobile or "WiFi" for Wi-Fi. No active network, or any
	 * other type, yields "NONET".
	 */
	private String getNetworkType(){

		String result = "NONET";
		ConnectivityManager connectivity = (ConnectivityManager)mconContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null){
			result = "NONET";
		}else if (info.getType() == ConnectivityManager.TYPE_MOBILE){
			result = "WWAN";
		}else if (info.getType() == ConnectivityManager.TYPE_WIFI){
			result = "WiFi";
		}
		return result;
	}
}
