package com.norvidor.rmt.common;

/**
 * Value tables of the custom (script) devices' controls: the values an "operate" or pairing
 * parameter takes, as the device profiles number them.
 */
public final class ConstantArrays {

    public static final int[] range2 = {0, 1};
    public static final int[] range3 = {0, 1, 2};
    public static final int[] range5 = {0, 1, 2, 3, 4};
    public static final int[] range3From1 = {1, 2, 3};
    public static final int[] range5From1 = {1, 2, 3, 4, 5};
    public static final int[] range9From11 = {11, 12, 13, 14, 15, 16, 17, 18, 19};
    public static final int[] range20From1 = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};

    /** Lamp operations, by the same numbers as range20From1. */
    public static final int[] lampLightColorNames = range20From1;
    public static final int[] lampOperates = range20From1;
    /** Door and door-lock operations; index 0 pairs. */
    public static final int[] doorOperates = range5From1;
    public static final int[] doorLockOperates = range3From1;
    /** power parameter: 0 off, 1 on. */
    public static final int[] powerParams = {0, 1};
    /** operate: 0 pairs the device, 1 controls it. */
    public static final int[] operateParams = {0, 1};
    public static final int[] operateValues = operateParams;
    /** pairing modes: 0 none, 1 single gang, 2 multi gang. */
    public static final int[] pairParams = {0, 1, 2};
    /** switch gangs. */
    public static final int[] switchTypes = {0, 1, 2, 3};
    /** power: 0 off, 1 on. */
    public static final int[] powerValues = {0, 1};
    /** Three-line curtain controller types. */
    public static final int[] three_line_curtain_type_array = {0, 1, 2, 3};

    /** Configuration choices of a remote template. */
    public static final class Config {
        public static final int[] values = {0, 1, 2, 3};
    }

    /** The TC switch types a QR code can name. */
    public static final class TcTypes {
        public static final int[] TYPES = three_line_curtain_type_array;
    }
}
