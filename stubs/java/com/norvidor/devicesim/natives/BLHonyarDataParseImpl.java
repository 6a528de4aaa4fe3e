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

	/** Switch 0..2 is k1..k3, 3 the USB port, 4 all three and the USB port. */
	public static byte[] honyarMs3SwitchControl(int switchIndex, int state) {
		if (switchIndex == 4) return Packet.set("k1State", state, "k2State", state, "k3State", state, "usbState", state);
		return Packet.set(switchIndex == 3 ? "usbState" : "k" + (switchIndex + 1) + "State", state);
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

	/**
	 * Switch 1..4's two delays (seconds) and their type as the app sends it (SaveDelayTimeClick): 0/1 both on,
	 * 2/3 the second only, 6/7 the first only, 5 none; the first delay switches on for 1, 3, 5 and 6, the second
	 * the other way. Stored under the names the delay state is read by (S1Enable, S1DelaySecond1...).
	 */
	public static byte[] setMs4DelayTime(int switchIndex, int delaySecond1, int delaySecond2, int type) {
		int firstOn = type == 1 || type == 3 || type == 5 || type == 6 ? 1 : 0;
		String s = "S" + switchIndex;
		return Packet.set(s + "Enable", type < 2 ? 3 : type < 4 ? 2 : type < 6 ? 0 : 1, s + "DelaySecond1", delaySecond1,
				s + "DelaySecond2", delaySecond2, s + "DelayControl1", firstOn, s + "DelayControl2", 1 - firstOn);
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
