/* Stand-in for the device SDK's callback for the list of Wi-Fi networks a device in set-up mode sees. */
package cn.com.broadlink.broadlinkconfig;

public interface BroadLinkAPScanResultListener {
	void apScanResultCallback(APScanResult result);
}
