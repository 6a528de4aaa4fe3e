package com.norvidor.econtrol.lib.data;

/**
 * SDK authorisation request: the licence and the account.
 */
public class BLSDKAuthInfo {
    private String license;

    private String account_id;

    private String account_session;

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_session() {
        return account_session;
    }

    public void setAccount_session(String account_session) {
        this.account_session = account_session;
    }

    public BLSDKAuthInfo(String license) {
        this.license = license;
    }
}
