/*
 * Java side of the native library stand-in for com.norvidor.bllightmatesdataparse.BLLightmatesDataParser (stubs/native): the C functions hand
 * each call here. Packets are in the device stand-in's Packet JSON form; answers decode from it.
 */
package com.norvidor.devicesim.natives;

import com.norvidor.devicesim.Packet;

public final class BLLightmatesDataParserImpl {

	private static final String[] MODES = {"readModeState", "softModeState", "lifeModeState", "cinemaModeState"};

	/**
	 * 32 and 34 switch the head and the tiny lamp on or off (one lamp at a time; a mode ends with
	 * them); 35, 36, 37 and 40 put the head lamp on in read, soft, life or cinema mode. Others (64
	 * reads the state) are kept as the last cmd.
	 */
	public static byte[] sendCmd(int cmd) {
		if (cmd == 32 || cmd == 34) {
			String[] off = java.util.Arrays.copyOf(MODES, 5);
			off[4] = cmd == 32 ? "tinyState" : "mainState";
			return Packet.build("toggle", cmd == 32 ? "mainState" : "tinyState", off);
		}
		int mode = java.util.Arrays.asList(35, 36, 37, 40).indexOf(cmd);
		if (mode < 0) return Packet.set("cmd", cmd);
		com.google.gson.JsonObject set = Packet.map("cmd", cmd, "mainState", 1, "tinyState", 0);
		for (int i = 0; i < 4; i++) set.addProperty(MODES[i], i == mode ? 1 : 0);
		return Packet.build("set", null, set);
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
