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

	public static byte[] controlDehumidifier(int switchState, int mode, int humidity, int wind, int lrFlag, int lock, int anion, int timerOffEnable, int offTimerHour, int offTimerMin) {
		return Packet.set("switchState", switchState, "mode", mode, "humidity", humidity, "wind", wind, "lrFlag", lrFlag, "lock", lock, "anion", anion, "timerOffEnable", timerOffEnable, "offTimerHour", offTimerHour, "offTimerMin", offTimerMin);
	}

	public static byte[] queryDehumidifierState() {
		return Packet.build("get", null, null);
	}
}
