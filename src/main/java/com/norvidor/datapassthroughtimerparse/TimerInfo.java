package com.norvidor.datapassthroughtimerparse;

/**
 * A one-off timer task of a switch.
 */
public class TimerInfo {
    private int enable;

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
