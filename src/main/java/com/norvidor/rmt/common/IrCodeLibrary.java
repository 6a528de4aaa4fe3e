package com.norvidor.rmt.common;

/**
 * The built-in codes of the dish receiver remote, as hex strings of IR packets in the remote's own
 * format (0x26, repeat, length, pulse lengths in units of 269/8192 ms, end mark). The first commit
 * holds no code table for the receiver: key i gets the NEC code of address 0 and command i, a
 * placeholder that the user re-learns from the receiver's own remote.
 */
public final class IrCodeLibrary {

    /** The dish remote's keys. */
    static final int KEY_COUNT = 49;

    static String[] codes;

    /** Builds the code table; runs before getIrCode. */
    public static void initialize() {
        codes = new String[KEY_COUNT];
        for (int i = 0; i < KEY_COUNT; i++) {
            codes[i] = necCode(0x00, 0xff, i, ~i & 0xff);
        }
    }

    public static String getIrCode(int index) {
        return codes[index];
    }

    /** An NEC frame of the four bytes (sent least significant bit first) as an IR packet in hex. */
    public static String necCode(int... frame) {
        StringBuilder pulses = new StringBuilder();
        pulse(pulses, 9000);
        pulse(pulses, 4500);
        for (int b : frame) {
            for (int bit = 0; bit < 8; bit++) {
                pulse(pulses, 562);
                pulse(pulses, ((b >> bit) & 1) == 1 ? 1687 : 562);
            }
        }
        pulse(pulses, 562);
        pulse(pulses, 40000);
        int length = pulses.length() / 2;
        return String.format("2600%02x%02x", length & 0xff, length >> 8) + pulses + "0d05";
    }

    private static void pulse(StringBuilder out, int micros) {
        int units = Math.round(micros * 269f / 8192f);
        // Lengths past one byte are written as 00 and two bytes, high first.
        out.append(units > 0xff ? String.format("00%04x", units) : String.format("%02x", units));
    }
}
