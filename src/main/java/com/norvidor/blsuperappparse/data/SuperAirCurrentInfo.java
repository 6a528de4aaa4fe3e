/*
 * A mutable snapshot of device state with one int per attribute, exposed through getter and setter
 * pairs that check no ranges. Most fields share their names with the code groups in
 * SuperAirConstant, but nothing here limits a value to those codes.
 */
package com.norvidor.blsuperappparse.data;

public class SuperAirCurrentInfo {

    /**
     * Fields left unset default to 0, which is also the OFF, AUTO or BEST code in the constant
     * groups. A fresh object therefore looks the same as a device that reports those values.
     */
    private int mode;
    private int wind;
    private int pan;
    private int anoion;
    private int humodify;
    private int uv;
    private int chidLock;
    private int sleep;
    private int air;
    /**
     * tem and hum start at -1 rather than 0, so a real reading of 0 can be told apart from one
     * that was never set.
     */
    private int tem = -1;
    private int hum = -1;
    private int airSwitch;


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getWind() {
        return wind;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    public int getPan() {
        return pan;
    }

    public void setPan(int pan) {
        this.pan = pan;
    }

    public int getAnoion() {
        return anoion;
    }

    public void setAnoion(int anoion) {
        this.anoion = anoion;
    }

    public int getHumodify() {
        return humodify;
    }

    public void setHumodify(int humodify) {
        this.humodify = humodify;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getChidLock() {
        return chidLock;
    }

    public void setChidLock(int chidLock) {
        this.chidLock = chidLock;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public int getAir() {
        return air;
    }

    public void setAir(int air) {
        this.air = air;
    }

    public int getTem() {
        return tem;
    }

    public void setTem(int tem) {
        this.tem = tem;
    }

    public int getHum() {
        return hum;
    }

    public void setHum(int hum) {
        this.hum = hum;
    }

    public int getAirSwitch() {
        return airSwitch;
    }

    public void setAirSwitch(int airSwitch) {
        this.airSwitch = airSwitch;
    }
}
