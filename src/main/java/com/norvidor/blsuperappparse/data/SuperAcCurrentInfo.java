package com.norvidor.blsuperappparse.data;

/**
 * An AC's current state: indexes into the values of SuperAcInfo.
 */
public class SuperAcCurrentInfo {
    private int acSwitch;

    private int mode;

    private int wind;

    private int windDirection;

    private int tem;

    public int getAcSwitch() {
        return acSwitch;
    }

    public void setAcSwitch(int acSwitch) {
        this.acSwitch = acSwitch;
    }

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

    public int getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public int getTem() {
        return tem;
    }

    public void setTem(int tem) {
        this.tem = tem;
    }
}
