/*
 * Maps device models to integer type codes and also holds a separate set of small TEMP_ codes,
 * string SUPER_ codes and PID strings. Four static predicates test whether a code belongs to a
 * model family. Each predicate is a plain equality chain over these constants, so a model is
 * recognised only if its constant is listed in the chain. Some constants share a value, and
 * MIN_/MAX_ pairs mark range bounds for comparison. Nothing here holds state.
 */
package com.norvidor.rmt.data;

public class DeviceType {

    public final static int     SP1                    = 0x0000;

    /**
     * RM1 and V1 both hold 0x2710 (10000), so an equality check cannot tell them apart.
     */
    public final static int     RM1                    = 0x2710;

    public final static int     SP2                    = 0x2711;

    public final static int     RM2                    = 0x2712;

    public final static int     RM_IR                  = 0x0026;

    /**
     * 0x013b is 315 in decimal and RM_433's 0x01b1 is 433.
     */
    public final static int     RM_315                 = 0x013b;

    public final static int     RM_433                 = 0x01b1;

    public final static int     SMART_LIGHT            = 0x000f;

    public final static int     PLC                    = 0x271e;

    public final static int     S1                     = 0x2722;

    public final static int     SP_MINI                = 0x2720;

    public final static int     DEYE_HUMIDIFIER        = 0x0042;
    /**
     * Each _V2 code here is MIN_OEM_V2_TYPE plus the older code: 0x4e20 + 0x42 = 0x4e62, that is
     * 20000 + 66 = 20066. MFRESH_AIR_V2 (20000 + 76) and DOOYA_CURTAIN_V2 (20000 + 45) follow the
     * same rule.
     */
    public final static int     DEYE_HUMIDIFIER_V2     = 0x4e62;

    public final static int     MFRESH_AIR             = 0x004c;
    public final static int     MFRESH_AIR_V2          = 0x4e6c;

    public final static int     DOOYA_CURTAIN          = 0x002d;
    public final static int     DOOYA_CURTAIN_V2       = 0x4e4d;
    /**
     * Not derived by the 0x4e20 offset; 0x4f42 is 20290.
     */
    public final static int     DOOYA_CURTAIN_NEW      = 0x4f42;

    public final static int     LIGHTMATES_A           = 0x4e69;

    public static final int     TW2_1                  = 0x4f34;

    public static final int     TW2_2                  = 0x4f35;

    public static final int     TW2_3                  = 0x4f36;

    /**
     * TC3_1 to TC3_3 exceed 0xFFFF (0x10025 is 65573), so they need more than 16 bits. They are
     * not the TEMP_TC3_ codes that isTc3Serial tests.
     */
    public final static int     TC3_1                  = 0x10025;

    public final static int     TC3_2                  = 0x10026;

    public final static int     TC3_3                  = 0x10027;

    /**
     * Holds the same value as PLC, 0x271e, so a test for either one also matches the other.
     */
    public final static int     TW_ROUTER              = 0x271e;

    /**
     * Same value as CameraTriggerType.LIGHT.
     */
    public final static int     A1                     = 0x2714;

    public final static int     RM2_HOME_PLUS          = 0x2783;    // RM2 home plus

    public final static int     RM2_HOME_PLUS_GDT      = 0x277c;    // RM2 Home Plus

    public final static int     M1                     = 0x271f;    // 灯控器

    public final static int     NEW_SWITCH1            = 0x4ee6;// 水晶面板 正反无零

    public final static int     NEW_SWITCH2            = 0x4eee;    // 水晶面板(220v)，普通光敏，有检测感光电路

    public final static int     NEW_SWITCH3            = 0x4eef;    // 水晶面板(110v)，普通光敏，无检测感光电路

    public final static int     RM_MINI                = 0x2737;    // RM mini3
    public final static int     RM_MINI_R2             = 0x27a2;    // RM mini3r2
    public final static int     A1_SR1                 = 0x27a3;    // 超声波
    public final static int     S2                     = 0x27a5;    // 超声波智能安防
    public final static int     RM2_PRO_PLUS2          = 0x2787; // RM2 Pro plus 百元
    public final static int     RM2_PRO_PLUS3          = 0x279d; // RM2 Pro plus 百元
    public final static int     RM2_PRO_PLUS_300       = 0x27a9; // RM2 Pro plus 300
    public final static int     RM_PRO_PHICOMM         = 0x273d; // RM PRO+ 百元
    public final static int     RM2_PRO_PLUS_R1        = 0x27a1; // RM2 PRO Plus R1
    public final static int     RM_MINI_SHATE          = 0x278f;
    public final static int     RM2_PRO_PP              = 0x27a6;

    public final static int     SP_MINI_V2             = 0x2728;    // SPminiplus

    public final static int     SP3                    = 0x753e;

    public final static int     SP3S_US                = 0x9479;        // US标准 last cannel

    public final static int     SP3S_EU                = 0x947a;        // EU标准 no last channel

    public static final int     PLCV2                  = 0x2746;    // 插卡取电

    /**
     * The TEMP_ codes form their own small range, 0x00 to 0x1c, that overlaps device codes;
     * TEMP_AC is 0, like SP1.
     */
    public static final int     TEMP_AC                = 0x00;

    public static final int     TEMP_TC1               = 0x02;

    public static final int     TEMP_TV                = 0x03;

    public static final int     TEMP_JBL               = 0x04;

    public static final int     TEMP_CST_AC            = 0x05;

    public static final int     TEMP_CST               = 0x06;

    /**
     * TCL_AIR and TEMP_CST2 are both 0x07.
     */
    public static final int     TCL_AIR                = 0x07;

    public static final int     TEMP_MI                = 0x08;

    public static final int     TEMP_ITV               = 0x09;

    public static final int     TEMP_DISH              = 0x0a;

    public static final int     TEMP_RF                = 0x0b;

    public static final int     TEMP_TC1_ONE           = 0x0c;

    public static final int     TEMP_TC1_THREE         = 0x0d;

    public static final int     TEMP_TC2_ONE           = 0x0e;

    public static final int     TEMP_TC2_TWO           = 0x0f;

    public static final int     TEMP_TC2_THREE         = 0x10;

    public static final int     TEMP_RCS               = 0x11;

    public static final int     TEMP_CURTAIN           = 0x12;

    public static final int     TEMP_SWITCH            = 0x13;

    public static final int     TEMP_DOOR              = 0x15;

    public static final int     TEMP_DOOR_OLD          = 0x16;
    public static final int     TEMP_LIGHT_JP          = 0x17;
    public static final int     TEMP_CST_LEARN_JP      = 0x18;
    /**
     * 0x14 fills the gap between TEMP_SWITCH (0x13) and TEMP_DOOR (0x15).
     */
    public static final int     TEMP_LAMP              = 0x14;
    public static final int     TEMP_GESTURE           = 0x01;

    public static final int     TEMP_CST2              = 0x07;

    /**
     * TEMP_TC3_1 to TEMP_TC3_3 (0x1a to 0x1c) are the only values isTc3Serial accepts.
     */
    public static final int     TEMP_TC3_1             = 0x1a;

    public static final int     TEMP_TC3_2             = 0x1b;

    public static final int     TEMP_TC3_3             = 0x1c;

    public static final int     TEMP_DOOR_LOCK         = 0x19;


    /**
     * One fixed 32-character PID string for each TC3 variant, paired by suffix with TC3_1 to
     * TC3_3; treat them as opaque.
     */
    public static final String  PID_TC3_1              = "00000000000000000000000025000100";

    public static final String  PID_TC3_2              = "00000000000000000000000026000100";

    public static final String  PID_TC3_3              = "00000000000000000000000027000100";

    /**
     * Like the TC3_ codes, 0x01046a does not fit in 16 bits.
     */
    public final static int     XIONG_MAI_CAMERA       = 0x01046a;   //摄像头

    public final static int     CAMERA                 = 0x2721;   //安防摄像头

    /**
     * Equal to RM1.
     */
    public static final int     V1                     = 0x2710;

    public static final int     HONYAR_SP2_10A         = 0x2719; // SP3正反10A

    public static final int     HONYAR_SP2_16A         = 0x271a; // SP3正反16A

    public static final int     HONYAR_SP2_10A_2       = 0x7919; // SP3正反10A

    public static final int     HONYAR_SP2_16A_2       = 0x791A; // SP3正反16A

    public static final int     HONYAR_SWITCH1         = 0x271B; // 悬浮面板(中间为智能面板)
    public static final int     HONYAR_SWITCH2         = 0x271C; // 悬浮面板(一边为智能面板)

    public final static int     RM2_PRO_PLUS_BL        = 0x278b; // RM2 pro+
    public final static int     RM2_PRO_PLUS           = 0x272a; // RM2 pro+

    public final static int     HONYAR_MS3             = 0x2723; // MS3情景面板
    public final static int     HONYAR_SL_SCENE_A      = 0x2724; // SL 智能面板 集中式
    public final static int     HONYAR_SL_SCENE_B      = 0x2725; // SL 智能面板 开放式(中间智能)
    public final static int     HONYAR_SL_MAIN_D800    = 0x2726; // 无线智能总控指挥器 D800
    public final static int     HONYAR_SL_MAIN_D480    = 0x2727; // 无线智能总控指挥器 D480
    public final static int     HONYAR_MS4             = 0x4eb5; // 四路智能情景开关 面板
    public final static int     HONYAR_NEW_MS4         = 0x4eda; // 四工位面板

    public final static int     S1_PHICOMM             = 0x273c; // S1
    public final static int     SP_MINI_PLUS           = 0x2736; // SP MINI PLUS(百元)
    public final static int     SP_MINI_PHICOMM        = 0x273e; // SP mini
    public final static int     SP_MINI_CC             = 0x2733; // SP mini CC
    public final static int     SP_MINI_PLUS2          = 0x947c;
    /**
     * SP_MINI2_OEM_MIN and SP_MINI2_OEM_MAX bound 30000 to 31000 (0x7530 to 0x7918). SP3 at 0x753e
     * (30014) lies inside, and the lower bound equals MAX_OEM_V2_TYPE.
     */
    public final static int     SP_MINI2_OEM_MIN        = 0x7530;
    public final static int     SP_MINI2_OEM_MAX        = 0x7918;
    public final static int     SP_MINI2_CHINA_MOBILE   = 0x7549;
    public final static int     SP_MINI2_WIFI_BOX       = 0x7547;
    public final static int     SP2_UK                      = 0x7546;

    public final static int     SP_MINI_NEO           = 0x7536;

    public final static int     SP_MINI_HAIBEI         = 0x7539;    //智能手机客厅机

    public final static int SP_MINI_KPL = 0x753d; // SP mini KPL

    /**
     * MIN_AP_TYPE is 10050 and MAX_AP_TYPE is 10100 in decimal.
     */
    public static final int     MIN_AP_TYPE            = 0x2742;

    public static final int     MAX_AP_TYPE            = 0x2774;

    /**
     * 20000 is the base added to older codes to form the _V2 codes above; MAX_OEM_V2_TYPE is
     * 30000.
     */
    public static final int     MIN_OEM_V2_TYPE        = 0x4E20;

    public static final int     MAX_OEM_V2_TYPE        = 0x7530;
    public static final int RM2_PRO_PLUS_HYC = 0x2797; // RM2 Pro plus

    public static final int SP_MINI_HYC = 0x754e; // SP Mini

    /**
     * The SUPER_ codes are strings "0" to "3", not ints, so compare them with equals.
     */
    public static final String  SUPER_AC               = "0";

    public static final String  SUPER_EAIR             = "1";

    public static final String  SUPER_WATER_PURIFIER   = "2";

    public static final String  SUPER_WATER_HEATER     = "3";

    public static final int     UN_ACTIVATE            = 0x02;

    /**
     * -1 lies below every other numeric code in this class, so it cannot collide with one.
     */
    public static final int     SCENE_EDIT             = -1;

    /**
     * @param devType 当前遥控器类型
     */
    public static boolean isTc3Serial(int devType) {
        // Compares against the TEMP_TC3_ codes 0x1a to 0x1c, so a TC3_ device type such as 0x10025
        // returns false.
        return (devType == TEMP_TC3_1) || (devType == TEMP_TC3_2) || (devType == TEMP_TC3_3);
    }
    public static boolean isSecureSerials(int devType){
        // True only for S1 (0x2722), S2 (0x27a5) and S1_PHICOMM (0x273c); any other code,
        // including an unknown one, gives false.
        return (devType == DeviceType.S1)
                || (devType == DeviceType.S2)
                || (devType == DeviceType.S1_PHICOMM);
    }

    public static boolean isRm2Serials(int devType){
        // Covers RM2 and the pro, home and mini variants listed. A new model must be added to this
        // chain to be recognised, and RM1 (0x2710) is not among them.
        return (devType == DeviceType.RM2)
                || (devType == DeviceType.RM2_HOME_PLUS)
                || (devType == DeviceType.RM2_PRO_PLUS)
                || (devType == DeviceType.RM2_PRO_PLUS2)
                || (devType == DeviceType.RM2_PRO_PLUS_300)
                || (devType == DeviceType.RM2_PRO_PLUS3)
                || (devType == DeviceType.RM2_PRO_PLUS_BL)
                || (devType == DeviceType.RM2_PRO_PLUS_R1)
                || (devType == DeviceType.RM2_PRO_PLUS_HYC)
                || (devType == DeviceType.RM2_HOME_PLUS)
                || (devType == DeviceType.RM_MINI)
                || (devType == DeviceType.RM_MINI_R2)
                || (devType == DeviceType.RM_MINI_SHATE)
                || (devType == DeviceType.RM_PRO_PHICOMM)
                || (devType == DeviceType.RM2_HOME_PLUS_GDT);
    }

    public static boolean isNoTempSensorRm(int devType){
        // Every code accepted here is also accepted by isRm2Serials, so this narrows that family;
        // RM_MINI is true for both, RM2 only for isRm2Serials.
        return (devType == DeviceType.RM2_PRO_PLUS3)
                || (devType == DeviceType.RM_MINI_SHATE)
                || (devType == DeviceType.RM_MINI)
                || (devType == DeviceType.RM_MINI_R2)
                || (devType == DeviceType.RM2_PRO_PLUS_300)
                || (devType == DeviceType.RM2_PRO_PLUS_R1);
    }

}
