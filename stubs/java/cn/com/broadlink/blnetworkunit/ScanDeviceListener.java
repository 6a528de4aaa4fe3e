/* Stand-in for the device SDK's scan callback: called for each device the scan finds. */
package cn.com.broadlink.blnetworkunit;

public interface ScanDeviceListener {
	void deviceInfoCallBack(ScanDevice device);
}
