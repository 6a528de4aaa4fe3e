package com.norvidor.rmt.udp;

import android.content.Context;

/**
 * Hex text to and from the bytes of the data-share packets.
 */
public final class UDPAccesser {

	final Context context;

	public UDPAccesser(Context context) {
		this.context = context;
	}

	/** Two lowercase hex digits per byte for the first length bytes. */
	public String bytesToHex(byte[] buf, int length) {
		StringBuilder hex = new StringBuilder(length * 2);
		for (int i = 0; i < length; i++) {
			hex.append(HexUtils.toHexByte(buf[i] & 0xff));
		}
		return hex.toString();
	}

	/** The packet whose bytes the hex text spells; an odd last digit is dropped. */
	public static RawPacket makeCommandPacket(String hex) {
		RawPacket packet = new RawPacket();
		packet.length = hex.length() / 2;
		packet.data = new byte[packet.length];
		for (int i = 0; i < packet.length; i++) {
			packet.data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return packet;
	}
}
