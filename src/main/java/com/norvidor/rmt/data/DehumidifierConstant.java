package com.norvidor.rmt.data;

/**
 * L = 01 除湿模式 00 除湿机开关 （可控）
 * 00 关闭
 * 01 打开
 * 01 开启干衣
 * 02 开启净化
 * 03 开启自动
 * 07 只开启内风扇鞋干
 * L = 01 除湿风速 01 开关状态
 * 01 低风
 * 02 中风
 * 03 高风
 *
 */

public class DehumidifierConstant {

    /**
     * UNABLE and CLOSE are both 0x00; ENABLE and OPEN are both 0x01.
     */
    public static final int UNABLE              = 0x00;

    public static final int ENABLE               = 0x01;

    public static final int MODE_HAND              = 0x00;

    public static final int MODE_DRY         = 0x01;

    public static final int MODE_AIR         = 0x02;

    public static final int MODE_AUTO            = 0x03;

    /**
     * Shoe drying is 0x07; mode values 0x04 to 0x06 are not defined here.
     */
    public static final int MODE_SHOE = 0x07;

    public static final int WIND_LOW = 0x01;

    public static final int WIND_MID = 0x02;

    public static final int WIND_HIGH           = 0x03;

    public static final int OPEN                = 0x01;

    public static final int CLOSE                = 0x00;
}
