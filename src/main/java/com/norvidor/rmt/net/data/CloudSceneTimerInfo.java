/*
 * Serializable record of a timer with a clock name, an enable flag and a clock value, all kept as
 * strings.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class CloudSceneTimerInfo implements Serializable {
    
    private static final long serialVersionUID = -3469336474301705831L;
    private String clockname;
    
    /**
     * A string rather than a boolean, so it holds whatever text the data carries; nothing in this
     * class parses it.
     */
    private String enable;
    
    private String clock;

    public String getClockname() {
        return clockname;
    }

    public void setClockname(String clockname) {
        this.clockname = clockname;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

}
