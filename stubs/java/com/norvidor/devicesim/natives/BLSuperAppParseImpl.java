/*
 * Java side of the native library stand-in for com.norvidor.blsuperappparse.BLSuperAppParse (stubs/native): the C functions hand
 * each call here. Packets are in the device stand-in's Packet JSON form; answers decode from it.
 */
package com.norvidor.devicesim.natives;

import com.norvidor.devicesim.Packet;

public final class BLSuperAppParseImpl {

	public static com.norvidor.blsuperappparse.data.SuperAcCurrentInfo parseSuperAcInfo(int acSwitchPosition, int acSwitchLength, int modePosition, int modeLength, int windPosition, int windLength, int windDirectionPosition, int windDirectionLength, int temPosition, int temLength, com.norvidor.blsuperappparse.data.SuperAcRealData superAcRealData, byte[] receiveByte) {
		return Packet.parse(receiveByte, com.norvidor.blsuperappparse.data.SuperAcCurrentInfo.class);
	}

	public static com.norvidor.blsuperappparse.data.SuperAirCurrentInfo parseSuperAirInfo(int airSwitchPosition, int airSwitchLength, int modePosition, int modeLength, int windPosition, int windLength, int panPosition, int panLength, int anoionPosition, int anoionLength, int humodifyPosition, int humodifyLength, int uvPosition, int uvLength, int chidLockPosition, int chidLockLength, int sleepPosition, int sleepLength, int airPosition, int airLength, int temPosition, int temLength, int humPosition, int humLength, com.norvidor.blsuperappparse.data.SuperAirRealData superAirRealData, byte[] receiveByte) {
		return Packet.parse(receiveByte, com.norvidor.blsuperappparse.data.SuperAirCurrentInfo.class);
	}
}
