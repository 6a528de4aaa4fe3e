package com.norvidor.rmt.udp;

/**
 * Conversions for device data: BCD values and the frame that newer devices take their commands in.
 */
public final class DataConverter {

	/** The digits of a BCD value: 0x12 gives "12". */
	public static String intToString(int value) {
		return Integer.toHexString(value);
	}

	/**
	 * Frames a command for a newer device: a5 a5 5a 5a, a checksum (0xbeaf plus every other byte of
	 * the frame, little-endian), the write command 2, the payload length (little-endian) and the
	 * payload.
	 */
	public static byte[] toBytes(byte[] payload) {
		byte[] frame = new byte[10 + payload.length];
		frame[0] = (byte) 0xa5;
		frame[1] = (byte) 0xa5;
		frame[2] = 0x5a;
		frame[3] = 0x5a;
		frame[6] = 2;
		frame[8] = (byte) payload.length;
		frame[9] = (byte) (payload.length >> 8);
		System.arraycopy(payload, 0, frame, 10, payload.length);
		int sum = 0xbeaf;
		for (int i = 0; i < frame.length; i++) {
			sum += frame[i] & 0xff;
		}
		frame[4] = (byte) sum;
		frame[5] = (byte) (sum >> 8);
		return frame;
	}
}
