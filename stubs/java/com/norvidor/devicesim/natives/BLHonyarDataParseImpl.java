/*
 * Java side of the native library stand-in for com.norvidor.ms3jni.BLHonyarDataParse (stubs/native): the C functions hand
 * each call here. Packets are in the device stand-in's Packet JSON form; answers decode from it.
 */
package com.norvidor.devicesim.natives;

import com.norvidor.devicesim.Packet;

public final class BLHonyarDataParseImpl {

	public static com.norvidor.ms3jni.HonyarMs3SwitchState parseControlHonyarMs3SwitchResult(byte[] data) {
		return Packet.parse(data, com.norvidor.ms3jni.HonyarMs3SwitchState.class);
	}

	/** Switch 0..2 is k1..k3, 3 all three, 4 the USB port. */
	public static byte[] honyarMs3SwitchControl(int switchIndex, int state) {
		if (switchIndex == 3) return Packet.set("k1State", state, "k2State", state, "k3State", state);
		return Packet.set(switchIndex == 4 ? "usbState" : "k" + (switchIndex + 1) + "State", state);
	}

	public static byte[] honyarMs4SwitchControl(com.norvidor.ms3jni.HonyarMs4SwitchState switchState) {
		return Packet.build("set", null, switchState);
	}

	/** Switch 1..4 is k1..k4, 5 all four. */
	public static byte[] honyarMs4SwitchControlState(int switchIndex, int state) {
		if (switchIndex == 5) return Packet.set("k1State", state, "k2State", state, "k3State", state, "k4State", state);
		return Packet.set("k" + switchIndex + "State", state);
	}

	public static byte[] honyarSlControl(com.norvidor.ms3jni.HonyarSlconfig slconfig) {
		return Packet.build("set", null, slconfig);
	}

	public static byte[] gethonyarMs4SwitchStatusBytes() {
		return Packet.build("get", null, null);
	}

	public static byte[] getAlarmToggleBytes(int state) {
		return Packet.set("state", state);
	}

	public static byte[] setMs4DelayTime(int switchIndex, int enable, int delaySecond, int delayControl) {
		return Packet.set("switchIndex", switchIndex, "enable", enable, "delaySecond", delaySecond, "delayControl", delayControl);
	}

	public static byte[] getHonyarMsSwitchDelayStatusBytes() {
		return Packet.build("get", null, null);
	}

	public static byte[] ms3_set_timer_bytes(com.norvidor.ms3jni.BLSP2TimerConfig timerConfig) {
		return Packet.build("set", null, timerConfig);
	}

	public static byte[] ms3_set_name_lock_bytes(com.norvidor.ms3jni.BLDeviceInfo deviceInfo) {
		return Packet.build("set", null, deviceInfo);
	}

	public static com.norvidor.ms3jni.HonyarMs3ResultInfo honyarMs3_refresh_result_parse(byte[] data) {
		return Packet.parse(data, com.norvidor.ms3jni.HonyarMs3ResultInfo.class);
	}

	public static com.norvidor.ms3jni.HonyarMs4SwitchDelayState getHonyarMsSwitchDelayStatus(byte[] data) {
		return Packet.parse(data, com.norvidor.ms3jni.HonyarMs4SwitchDelayState.class);
	}

	public static com.norvidor.ms3jni.HonyarMs4SwitchState parseHonyarMs4info(byte[] data) {
		return Packet.parse(data, com.norvidor.ms3jni.HonyarMs4SwitchState.class);
	}

	public static com.norvidor.ms3jni.HonyarSlconfig parseHonyarSlControlResult(byte[] data) {
		return Packet.parse(data, com.norvidor.ms3jni.HonyarSlconfig.class);
	}

	public static com.norvidor.ms3jni.HonyarSlResultInfo parseHonyarSlResultInfo(byte[] data) {
		return Packet.parse(data, com.norvidor.ms3jni.HonyarSlResultInfo.class);
	}
}
