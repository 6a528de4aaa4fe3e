/*
 * Holds curtain action ids and hex command strings, and converts between a position percentage and
 * device bytes through AppHelper's hex helpers. Reading uses the last byte of a device reply, and
 * writing appends a hex value to the CONTROL_POSITION prefix.
 */
package com.norvidor.rmt.data;

import com.norvidor.rmt.common.AppHelper;

public class DooyaCurtainContants {

    public static final int    ON            = 1;

    public static final int    OFF           = 2;

    public static final int    STOP          = 3;

    public static final int    REVERSE       = 4;

    public static final int    CLEAR         = 5;

    // 起点向右动(开)
    public static String CONTROL_UP            = "010600010064";

    // 起点向左动(关)
    public static String CONTROL_DOWN          = "010600010000";

    // 发送设定启点指令
    public static String CONTROL_STOP          = "0106000100FF";

    // 发送窗帘位置指令
    public static String CONTROL_POSITION      = "0106000100";

    // 发送查询指令
    public static String QUERY_STATUS          = "0103000D0005";

    public static int parseDooyaProgress(byte[] onoff) {
        int progress = 0;
        String curtainStatus = "";
        String info = "#" + AppHelper.bytesToHex(onoff) + "#";
        // The '#' padding only shifts indices: this takes the two characters just before the
        // closing '#', the hex of the reply's last byte.
        curtainStatus = info.substring(info.length() - 3, info.length() - 1);
        // Inverts the reading, so a last byte of 0x1e (30) gives 100 - 30 = 70, and a byte above
        // 0x64 gives a negative result.
        progress = 100 - Integer.parseInt(curtainStatus, 16);

        return progress;
    }

    public static byte[] setDooyaProgress(int progress) {
        // Appends intToHex(progress) to the prefix and turns the whole hex string into bytes; the
        // progress is used as given, not subtracted from 100.
        return AppHelper.hexToBytes((DooyaCurtainContants.CONTROL_POSITION + AppHelper.intToHex(progress)));
    }
}
