package com.norvidor.blsuperappparse.data;

/**
 * The device values of each AC control, from its profile (gson), read by the codec.
 */
public class SuperAcRealData {
    private int[] acSwitch;

    private int[] mode;

    private int[] wind;

    private int[] windDirection;

    private int[] tem;

    public int[] getTem() {
        return tem;
    }
}
