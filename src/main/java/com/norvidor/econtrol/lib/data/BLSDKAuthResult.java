package com.norvidor.econtrol.lib.data;

/**
 * SDK authorisation reply: the licence id.
 */
public class BLSDKAuthResult extends BLBaseResult {
    private String lid;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }
}
