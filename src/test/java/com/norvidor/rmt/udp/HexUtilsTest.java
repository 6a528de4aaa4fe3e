package com.norvidor.rmt.udp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexUtilsTest {
    @Test
    public void hexIsReadLittleEndian() {
        assertEquals(0x1234, HexUtils.hexToLong("3412"));
        assertEquals("c3b2a1", HexUtils.reverseHexBytes("a1b2c3"));
        assertEquals("bc0a", HexUtils.reverseHexBytes("abc"));
        assertEquals(-1, HexUtils.hexToLong("zz"));
    }

    @Test
    public void toHexByteKeepsTheLowByte() {
        assertEquals("05", HexUtils.toHexByte(5));
        assertEquals("ab", HexUtils.toHexByte(0x1ab));
    }
}
