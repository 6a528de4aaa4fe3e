package com.norvidor.econtrol.lib.data;

/**
 * Status of an SDK reply (0 is success) and the cookie a control reply carries.
 */
public class BLBaseResult {
    private int status;

    private String cookie;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
