package com.norvidor.rmt.plc.data;

/**
 * Wraps a single int ping value, 0 until set.
 */
public class PLCGetPingResult {

    private int ping;

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

}
