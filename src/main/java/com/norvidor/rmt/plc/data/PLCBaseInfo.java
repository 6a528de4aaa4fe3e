/*
 * Serializable snapshot of six string properties of a device, each null until set and stored
 * exactly as given.
 */
package com.norvidor.rmt.plc.data;

import java.io.Serializable;

public class PLCBaseInfo implements Serializable {
    /**
     * Keeps the serialized form stable; changing it breaks deserialization of instances stored
     * earlier.
     */
    private static final long serialVersionUID = -3568740239821403544L;
    /**
     * Every field is a String, so addresses and versions are kept as text and never parsed here.
     */
    private String version;
    private String mac;
    private String wmac;
    private String wip;
    private String ssid;
    private String lip;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getWmac() {
        return wmac;
    }

    public void setWmac(String wmac) {
        this.wmac = wmac;
    }

    public String getWip() {
        return wip;
    }

    public void setWip(String wip) {
        this.wip = wip;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getLip() {
        return lip;
    }

    public void setLip(String lip) {
        this.lip = lip;
    }

}
