package com.norvidor.econtrol.lib.data;

/**
 * The device a control command goes to.
 */
public class BLCtrlBaseParam {
    private String did;

    private String mac;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
