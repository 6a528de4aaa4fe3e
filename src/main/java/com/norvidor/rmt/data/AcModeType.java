/*
 * Integer codes for air-conditioner modes (0 to 4), air-quality levels (1 to 4) and the lowest
 * custom-name index.
 */
package com.norvidor.rmt.data;

public class AcModeType {

    public static final int MODE_HOT = 0x00;

    public static final int MODE_COOL = 0x01;

    public static final int MODE_ARE = 0x02;

    public static final int MODE_AERATION = 0x03;

    public static final int MODE_AUTO = 0x04;

    /**
     * Air-quality levels start at 1, while the mode codes above start at 0.
     */
    public final static int AIR_BEST = 1;

    public final static int AIR_GOOD = 2;

    public final static int AIR_NORMAL = 3;

    public final static int AIR_BAD = 4;

    public static final int AC_CUSTOM_BASE_INDEX = 0x64; // 空调自定义名字的 index 至少为  100;
}
