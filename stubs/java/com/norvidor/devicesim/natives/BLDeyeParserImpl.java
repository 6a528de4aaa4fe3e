/*
 * Java side of the native library stand-in for com.norvidor.deyepaser.BLDeyeParser (stubs/native): the C functions hand
 * each call here. Packets are in the device stand-in's Packet JSON form; answers decode from it.
 */
package com.norvidor.devicesim.natives;

import com.norvidor.devicesim.Packet;

public final class BLDeyeParserImpl {

	public static com.norvidor.deyepaser.data.DehumidifierInfo parseDehumidifierInfo(byte[] data) {
		return Packet.parse(data, com.norvidor.deyepaser.data.DehumidifierInfo.class);
	}

	/**
	 * The ten settings in the order every caller passes them (switch, humidity, mode, wind, anion,
	 * lock, swing, off timer), named as DehumidifierInfo reads them back. The off timer starts with
	 * all of its time left (the device stand-in keeps no clock that runs it down).
	 */
	public static byte[] controlDehumidifier(int switchState, int humidity, int mode, int wind, int anion, int lock, int swing, int timerOffEnable, int timerOffHour, int timerOffMin) {
		return Packet.set("switchState", switchState, "humidity", humidity, "mode", mode, "wind", wind, "anion", anion, "lock", lock, "swing", swing, "timerOffEnable", timerOffEnable, "timerOffHour", timerOffHour, "timerOffMin", timerOffMin,
				"timerOffRemainHour", timerOffHour, "timerOffRemainMin", timerOffMin);
	}

	public static byte[] queryDehumidifierState() {
		return Packet.build("get", null, null);
	}
}
