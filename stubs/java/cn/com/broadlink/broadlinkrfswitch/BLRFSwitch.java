/*
 * Stand-in for the device SDK's radio wall switch codec: each code is a Packet-form frame naming
 * the switch's frequency, sub id, gang and on / off, which the device stand-in sends out as is.
 */
package cn.com.broadlink.broadlinkrfswitch;

import com.norvidor.devicesim.Packet;

public class BLRFSwitch {

	private static byte[] code(int frequency, int subId, String button) {
		return Packet.build("rf", button, Packet.map("frequency", frequency, "subId", subId));
	}

	public BLRFTCSwitch1Code getBlrftcSwitch1Code(int frequency, int subId) {
		BLRFTCSwitch1Code c = new BLRFTCSwitch1Code();
		c.RFFrame = code(frequency, subId, "pair");
		c.firstON = code(frequency, subId, "firstON");
		c.firstOFF = code(frequency, subId, "firstOFF");
		return c;
	}

	public BLRFTCSwitch3Code getBlrftcSwitch3Code(int frequency, int subId) {
		BLRFTCSwitch3Code c = new BLRFTCSwitch3Code();
		c.RFFrame = code(frequency, subId, "pair");
		c.allON = code(frequency, subId, "allON");
		c.allOFF = code(frequency, subId, "allOFF");
		c.firstON = code(frequency, subId, "firstON");
		c.firstOFF = code(frequency, subId, "firstOFF");
		c.secondON = code(frequency, subId, "secondON");
		c.secondOFF = code(frequency, subId, "secondOFF");
		c.threeON = code(frequency, subId, "threeON");
		c.threeOFF = code(frequency, subId, "threeOFF");
		return c;
	}

	public BLRFTCSwitchLearningCode getBLRFTCSwtichLearningCode(int frequency, int subId) {
		BLRFTCSwitchLearningCode c = new BLRFTCSwitchLearningCode();
		c.RFFrame = code(frequency, subId, "learn");
		c.allON = code(frequency, subId, "allON");
		c.allOFF = code(frequency, subId, "allOFF");
		c.firstON = code(frequency, subId, "firstON");
		c.firstOFF = code(frequency, subId, "firstOFF");
		c.secondON = code(frequency, subId, "secondON");
		c.secondOFF = code(frequency, subId, "secondOFF");
		return c;
	}

	/** The frame of one button as sent at the given frequency and channel. */
	public byte[] getBLRFTCSwtichControlBytes(byte[] button, int frequency, int channel) {
		return Packet.build("emit", "lastCode", Packet.map("frequency", frequency, "channel", channel, "frame", button));
	}
}
