/*
 * String helpers for hex text whose byte pairs run in reversed order, plus padding to an even
 * length or to a fixed byte count.
 */
package com.norvidor.rmt.udp;

public final
class HexUtils {

	/**
	 * Reverses the byte pairs, then parses: "0a1b" becomes "1b0a", which is 6922. Text that does
	 * not parse as a long gives -1.
	 */
	public static long hexToLong(String hexString) {
		long longValue = -1;
		try {
			String result = HexUtils.reverseHexBytes(hexString);
			longValue = Long.parseLong(result, 16);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return longValue;
	}

	/**
	 * Always returns exactly two digits: 5 gives "05", 0x1234 gives "34", and -1 gives "ff" from
	 * "ffffffff".
	 */
	public static String toHexByte(int hexInt) {
		String hexValue = Integer.toHexString(hexInt);
		String result = hexValue;
		int length = hexValue.length();
		if (length == 1) {
			result = "0" + hexValue;
		}

		if (length > 2) {
			result = result.substring(length - 2, length);
		}

		return result.toString();
	}

	/**
	 * Takes digit pairs from the end; an odd leading digit gets a zero in front and goes last, so
	 * "abc" gives "bc0a".
	 */
	public static String reverseHexBytes(String hexValue) {

		String result = "";

		String header = "";

		int length = hexValue.length();

		int stepCount = length / 2;

		if (length % 2 != 0) {
			header = "0" + hexValue.substring(0, 1);
		}

		for (int i = 0; i < stepCount; i++) {
			result += hexValue.substring(length - 2, length);
			length -= 2;
		}

		result += header;

		return result;
	}

	/**
	 * Adds a leading zero for an even length, then appends zeros up to size bytes: ("abc", 4)
	 * gives "0abc0000". Longer text is returned without change.
	 */
	public static String padHex(String sourceData, int size) {

		String resultValue = sourceData;

		if (resultValue.length() % 2 != 0) {
			resultValue = "0" + resultValue;
		}

		int length = resultValue.length();

		for (int i = 0; i < size * 2 - length; i++) {
			resultValue += "0";
		}

		return resultValue.toString();
	}

	public static String toEvenHex(int target) {
		String hex = Integer.toHexString(target);
		if (hex.length() % 2 != 0) {
			hex = "0" + hex;
		}
		return hex;
	}

	/** Hex text made even in length with a leading zero: "abc" gives "0abc". */
	public static String toEvenHex(String hex) {
		return hex.length() % 2 != 0 ? "0" + hex : hex;
	}

	/**
	 * Byte-reversed hex of a long: 0x123 becomes "0123", then "2301".
	 */
	public static String toHex(long sourceData) {
		String resultValue = Long.toHexString(sourceData);
		if (resultValue.length() % 2 != 0) {
			resultValue = "0" + resultValue;
		}
		return reverseHexBytes(resultValue);
	}

}
