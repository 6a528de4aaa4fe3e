package com.norvidor.datapassthroughtimerparse;

/**
 * A periodic task: index, enabled, time, week days, on or off and the command it sends.
 */
public class PeriodInfo {
    private int index;

    private int enable;

    private int hour;

    private int minute;

    private int[] week;

    private int onOrOff;

    private byte[] cmd;

    public int getIndex() {
        return index;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int[] getWeek() {
        return week;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }

    public int getOnOrOff() {
        return onOrOff;
    }

    public void setOnOrOff(int onOrOff) {
        this.onOrOff = onOrOff;
    }

    public void setCmd(byte[] cmd) {
        this.cmd = cmd;
    }
}
