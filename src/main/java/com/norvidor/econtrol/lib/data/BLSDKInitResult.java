package com.norvidor.econtrol.lib.data;

/**
 * SDK init reply: the SDK version.
 */
public class BLSDKInitResult extends BLBaseResult {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
