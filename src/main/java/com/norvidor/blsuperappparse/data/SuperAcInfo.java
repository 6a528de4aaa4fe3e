package com.norvidor.blsuperappparse.data;

/**
 * The values an AC offers for each control, from its profile (gson).
 */
public class SuperAcInfo {
    private int[] mode;

    private int[] wind;

    private int[] windDirection;

    private int[] tem;

    public int[] getMode() {
        return mode;
    }

    public int[] getWind() {
        return wind;
    }

    public int[] getWindDirection() {
        return windDirection;
    }

    public int[] getTem() {
        return tem;
    }
}
