package com.norvidor.econtrol.lib.data;

/**
 * A periodic task: enabled, repeat days, time, type and its data.
 */
public class BLPeriodBaseTaskInfo<T> {
    private boolean enable;

    private int repeat;

    private String time;

    private int type;

    private T data;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
