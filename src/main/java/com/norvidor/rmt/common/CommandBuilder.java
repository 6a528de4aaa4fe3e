package com.norvidor.rmt.common;

/**
 * The Apple TV remote's built-in codes: NEC frames of the Apple remote (address 0x87EE), one per
 * key in the order of the screen's key tags: ok, left, right, up, down, menu, play.
 */
public final class CommandBuilder {

    static final int[] COMMANDS = {0x5d, 0x09, 0x06, 0x0a, 0x0c, 0x03, 0x5f};

    /** The code of key index as a hex string of an IR packet. */
    public static String buildCommand(int index) {
        return IrCodeLibrary.necCode(0xee, 0x87, COMMANDS[index], 0x00);
    }
}
