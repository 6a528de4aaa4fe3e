package com.norvidor.econtrol.lib.data;

/**
 * Timeouts (local, remote), send count and network mode (0 local) of device commands.
 */
public class BLCtrlDescInfo {
    private int ltimeout;

    private int rtimeout;

    private int sendcount;

    private int netmode;

    public int getLtimeout() {
        return ltimeout;
    }

    public void setLtimeout(int ltimeout) {
        this.ltimeout = ltimeout;
    }

    public int getRtimeout() {
        return rtimeout;
    }

    public void setRtimeout(int rtimeout) {
        this.rtimeout = rtimeout;
    }

    public int getSendcount() {
        return sendcount;
    }

    public void setSendcount(int sendcount) {
        this.sendcount = sendcount;
    }

    public int getNetmode() {
        return netmode;
    }

    public void setNetmode(int netmode) {
        this.netmode = netmode;
    }
}
