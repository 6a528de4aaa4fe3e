/* Stand-in for the device SDK's BLRFTCSwitch1Code: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.broadlinkrfswitch;

import java.io.Serializable;

public class BLRFTCSwitch1Code implements Serializable {
	public byte[] RFFrame;
	public byte[] firstON;
	public byte[] firstOFF;
}
