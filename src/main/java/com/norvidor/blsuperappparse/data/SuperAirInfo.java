/*
 * Holds four int arrays (mode, wind, more and air) through getter and setter pairs. The arrays are
 * stored and returned by reference, so a caller's later edits show up for everyone who holds this
 * object.
 */
package com.norvidor.blsuperappparse.data;

public class SuperAirInfo {

    private int[] mode;
    private int[] wind;
    private int[] more;
    private int[] air;

    public int[] getMode() {
        return mode;
    }

    public void setMode(int[] mode) {
        this.mode = mode;
    }

    public int[] getWind() {
        return wind;
    }

    public void setWind(int[] wind) {
        this.wind = wind;
    }

    public int[] getMore() {
        return more;
    }

    public void setMore(int[] more) {
        this.more = more;
    }

    public int[] getAir() {
        return air;
    }

    public void setAir(int[] air) {
        this.air = air;
    }
}
