/*
 * Java side of the native library stand-in for com.norvidor.bllightparse.BLLightParse (stubs/native): the C functions hand
 * each call here. Packets are in the device stand-in's Packet JSON form; answers decode from it.
 */
package com.norvidor.devicesim.natives;

import com.norvidor.devicesim.Packet;

public final class BLLightParseImpl {

	public static byte[] queryLightInfo() {
		return Packet.build("get", null, null);
	}

	public static com.norvidor.bllightparse.data.LightInfo parseLightInfo(byte[] receive) {
		return Packet.parse(receive, com.norvidor.bllightparse.data.LightInfo.class);
	}

	public static byte[] setLightInfo(com.norvidor.bllightparse.data.LightInfo info) {
		return Packet.build("set", null, info);
	}
}
