/* Stand-in for the device SDK's BLRFTCSwitchLearningCode: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.broadlinkrfswitch;

import java.io.Serializable;

public class BLRFTCSwitchLearningCode implements Serializable {
	public byte[] RFFrame;
	public byte[] allON;
	public byte[] allOFF;
	public byte[] firstON;
	public byte[] firstOFF;
	public byte[] secondON;
	public byte[] secondOFF;
}
