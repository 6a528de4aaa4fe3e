/*
 * Holds one OffInfo each for switch, mode, wind, airflow direction and temperature, through plain
 * getter and setter pairs with no checks. Every field stays null until its setter runs, so callers
 * must check for null before use.
 */
package com.norvidor.blsuperappparse.data;

public class SuperAcOffsetInfo {

    /**
     * Setters store the given reference directly, and getters return that same reference.
     */
    private OffInfo acSwitch;
    private OffInfo mode;
    private OffInfo wind;
    private OffInfo windDirection;
    private OffInfo tem;

    public OffInfo getAcSwitch() {
        return acSwitch;
    }

    public void setAcSwitch(OffInfo acSwitch) {
        this.acSwitch = acSwitch;
    }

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

    public OffInfo getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(OffInfo windDirection) {
        this.windDirection = windDirection;
    }

    public OffInfo getTem() {
        return tem;
    }

    public void setTem(OffInfo tem) {
        this.tem = tem;
    }
}
