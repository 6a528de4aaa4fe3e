/*
 * Trigger kinds LIGHT, MOVE and PIR, each with a code and two state values. The states reuse 0 and
 * 1 across kinds, so they mean something only together with the kind.
 */
package com.norvidor.rmt.data;

public class CameraTriggerType {

    public static final int LIGHT_BRIGHT  = 0x00;

    public static final int LIGHT_DARK    = 0x01;

    /**
     * Equal to DeviceType.A1, and MOVE and PIR equal DeviceType.RM2 and the value after it.
     */
    public static final int LIGHT         = 0x2714; // 光敏

    public static final int MOVE_MOVING   = 0x01; // 有人

    public static final int MOVE_NOBODY   = 0x00; // 无人

    public static final int MOVE          = 0x2712; // 移动

    public static final int PIR_MOVING    = 0x01; // 有人

    public static final int PIR_NOBODY    = 0x00; // 无人

    public static final int PIR           = 0x2713; // 热释
}
