package com.norvidor.rmt.udp;

/**
 * The header of a data-share packet, each field as hex: the serial number (the sender's IP), the
 * pin and the command word.
 */
public final class PacketFields {

	public String	serialNo	= "";
	public String	pin			= "";
	public String	extra4		= "";

	/** serialNo in 4 bytes, pin in 4 and the command word in 4. */
	public String toHexString() {
		return HexUtils.padHex(serialNo, 4) + HexUtils.padHex(pin, 4) + HexUtils.padHex(extra4, 4);
	}
}
