/* Stand-in for the device SDK's BLRFTCSwitch3Code: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.broadlinkrfswitch;

import java.io.Serializable;

public class BLRFTCSwitch3Code implements Serializable {
	public byte[] RFFrame;
	public byte[] allON;
	public byte[] allOFF;
	public byte[] firstON;
	public byte[] firstOFF;
	public byte[] secondON;
	public byte[] secondOFF;
	public byte[] threeON;
	public byte[] threeOFF;
}
