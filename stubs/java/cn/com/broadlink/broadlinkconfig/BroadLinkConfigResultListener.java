/* Stand-in for the device SDK's Wi-Fi set-up callback: called once with the set-up's result code. */
package cn.com.broadlink.broadlinkconfig;

public interface BroadLinkConfigResultListener {
	void configResultCallBack(int result);
}
