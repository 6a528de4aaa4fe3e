/*
 * Holds one OffInfo per device attribute, with the same twelve names as the fields of
 * SuperAirCurrentInfo, including tem and hum. The accessors are plain getter and setter pairs with
 * no checks and no copying.
 */
package com.norvidor.blsuperappparse.data;

public class SuperAirOffsetInfo {

    /**
     * All twelve fields start null, so a getter returns null for any attribute whose setter was
     * never called.
     */
    private OffInfo mode;
    private OffInfo wind;
    private OffInfo pan;
    private OffInfo anoion;
    private OffInfo humodify;
    private OffInfo uv;
    private OffInfo chidLock;
    private OffInfo sleep;
    private OffInfo air;
    /**
     * tem and hum have OffInfo entries here but no array in SuperAirRealData. Code that pairs the
     * two classes field by field has to handle these two on their own.
     */
    private OffInfo tem;
    private OffInfo hum;
    private OffInfo airSwitch;


    public OffInfo getMode() {
        return mode;
    }

    public void setMode(OffInfo mode) {
        this.mode = mode;
    }

    public OffInfo getWind() {
        return wind;
    }

    public void setWind(OffInfo wind) {
        this.wind = wind;
    }

    public OffInfo getPan() {
        return pan;
    }

    public void setPan(OffInfo pan) {
        this.pan = pan;
    }

    public OffInfo getAnoion() {
        return anoion;
    }

    public void setAnoion(OffInfo anoion) {
        this.anoion = anoion;
    }

    public OffInfo getHumodify() {
        return humodify;
    }

    public void setHumodify(OffInfo humodify) {
        this.humodify = humodify;
    }

    public OffInfo getUv() {
        return uv;
    }

    public void setUv(OffInfo uv) {
        this.uv = uv;
    }

    public OffInfo getChidLock() {
        return chidLock;
    }

    public void setChidLock(OffInfo chidLock) {
        this.chidLock = chidLock;
    }

    public OffInfo getSleep() {
        return sleep;
    }

    public void setSleep(OffInfo sleep) {
        this.sleep = sleep;
    }

    public OffInfo getAir() {
        return air;
    }

    public void setAir(OffInfo air) {
        this.air = air;
    }

    public OffInfo getTem() {
        return tem;
    }

    public void setTem(OffInfo tem) {
        this.tem = tem;
    }

    public OffInfo getHum() {
        return hum;
    }

    public void setHum(OffInfo hum) {
        this.hum = hum;
    }

    public OffInfo getAirSwitch() {
        return airSwitch;
    }

    public void setAirSwitch(OffInfo airSwitch) {
        this.airSwitch = airSwitch;
    }
}
