/*
 * Logout request body; both constructors set accountlabel to 1, and touser stays empty unless a
 * token is given.
 */
package com.norvidor.rmt.net.data;

public class BLPushLogoutParam {
    public int accountlabel;
    public String touser;

    public BLPushLogoutParam() {
        this.accountlabel = 1;
        this.touser = "";
    }

    public BLPushLogoutParam(String token) {
        this.accountlabel = 1;
        this.touser = token;
    }
}
