package com.norvidor.econtrol.lib.data;

/**
 * Passthrough payload, Base64.
 */
public class BLPassthroughInfo {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public BLPassthroughInfo(String data) {
        this.data = data;
    }
}
