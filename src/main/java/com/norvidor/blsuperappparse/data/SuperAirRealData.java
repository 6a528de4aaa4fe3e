/*
 * Holds one int array per device attribute through getter and setter pairs, using the same names
 * as SuperAirCurrentInfo except tem and hum. Setters keep the caller's array and getters hand back
 * that same array, so edits on either side are shared.
 */
package com.norvidor.blsuperappparse.data;

public class SuperAirRealData {

    /**
     * Every array starts null and has no fixed length. Nothing here ties one array's length to
     * another's, so callers must check for null and size before indexing.
     */
    private int[] mode;
    private int[] wind;
    private int[] pan;
    private int[] anoion;
    private int[] humodify;
    private int[] uv;
    private int[] chidLock;
    private int[] sleep;
    private int[] air;
    private int[] airSwitch;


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

    public int[] getPan() {
        return pan;
    }

    public void setPan(int[] pan) {
        this.pan = pan;
    }

    public int[] getAnoion() {
        return anoion;
    }

    public void setAnoion(int[] anoion) {
        this.anoion = anoion;
    }

    public int[] getHumodify() {
        return humodify;
    }

    public void setHumodify(int[] humodify) {
        this.humodify = humodify;
    }

    public int[] getUv() {
        return uv;
    }

    public void setUv(int[] uv) {
        this.uv = uv;
    }

    public int[] getChidLock() {
        return chidLock;
    }

    public void setChidLock(int[] chidLock) {
        this.chidLock = chidLock;
    }

    public int[] getSleep() {
        return sleep;
    }

    public void setSleep(int[] sleep) {
        this.sleep = sleep;
    }

    public int[] getAir() {
        return air;
    }

    public void setAir(int[] air) {
        this.air = air;
    }

    public int[] getAirSwitch() {
        return airSwitch;
    }

    public void setAirSwitch(int[] airSwitch) {
        this.airSwitch = airSwitch;
    }
}
