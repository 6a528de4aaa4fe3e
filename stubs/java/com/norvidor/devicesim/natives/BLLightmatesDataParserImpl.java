/*
 * Java side of the native library stand-in for com.norvidor.bllightmatesdataparse.BLLightmatesDataParser (stubs/native): the C functions hand
 * each call here. Packets are in the device stand-in's Packet JSON form; answers decode from it.
 */
package com.norvidor.devicesim.natives;

import com.norvidor.devicesim.Packet;

public final class BLLightmatesDataParserImpl {

	public static byte[] sendCmd(int cmd) {
		return Packet.set("cmd", cmd);
	}

	public static byte[] setMainTem(int main_tem) {
		return Packet.set("mainTem", main_tem);
	}

	public static byte[] setMainLight(int main_light) {
		return Packet.set("mainLight", main_light);
	}

	public static byte[] setColor(int r, int g, int b) {
		return Packet.set("colorR", r, "colorG", g, "colorB", b);
	}

	public static byte[] setColorLight(int colorLight) {
		return Packet.set("colorLight", colorLight);
	}

	public static byte[] setHelpsleepMode(com.norvidor.bllightmatesdataparse.HelpsleepModeInfo info) {
		return Packet.set("helpsleepModeInfo", info);
	}

	public static byte[] setSecurityMode(com.norvidor.bllightmatesdataparse.SecurityModeInfo info) {
		return Packet.set("securityModeInfo", info);
	}

	public static byte[] setDelayMode(com.norvidor.bllightmatesdataparse.DelayModeInfo info) {
		return Packet.set("delayModeInfo", info);
	}

	public static byte[] setPulseMode(com.norvidor.bllightmatesdataparse.PulseModeInfo info) {
		return Packet.set("pulseModeInfo", info);
	}

	public static com.norvidor.bllightmatesdataparse.LightStateInfo queryState(byte[] result) {
		return Packet.parse(result, com.norvidor.bllightmatesdataparse.LightStateInfo.class);
	}
}
