/* Stand-in for the device SDK's callback for messages that devices send out on their own. */
package cn.com.broadlink.blnetworkunit;

public interface MulticastMsgListener {
	void multicastMsgCallBack(MulticastMsg msg);
}
