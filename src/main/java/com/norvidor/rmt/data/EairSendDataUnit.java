/*
 * Converts hex strings to byte arrays and holds GET_STATES, a 24-character hex string that yields
 * 12 bytes.
 */
package com.norvidor.rmt.data;

public class EairSendDataUnit {

     public static byte[] getdataData(String sendData) {

         return parseStringToByte(sendData);
     }

    public static byte[] parseStringToByte(String str) {
        byte[] b = new byte[str.length() / 2];
        int pos = 0;
        for (int i = 0; i < b.length; i++) {
            // Each pair of digits becomes one byte that wraps above 127, so "cc9e" gives {-52,
            // -98}. An odd length drops the last digit, and a non-hex pair throws
            // NumberFormatException.
            b[i] = (byte) (Integer.parseInt(str.substring(pos, pos + 2), 16) );
            pos = pos + 2;
        }
        return b;
    }

     public static final String GET_STATES = "f5020000000003000000cc9e";
}
