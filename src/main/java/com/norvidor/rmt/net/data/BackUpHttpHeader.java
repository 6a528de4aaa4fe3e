/*
 * Serializable holder of three strings: a request user id, a request user session and an account
 * type.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class BackUpHttpHeader implements Serializable{
    
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class. Changing it makes existing serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -855048957473660878L;
    private String reqUserId;
    private String reqUserSession;
    private String accountType;

    public String getReqUserId() {
        return reqUserId;
    }

    public void setReqUserId(String reqUserId) {
        this.reqUserId = reqUserId;
    }

    public String getReqUserSession() {
        return reqUserSession;
    }

    public void setReqUserSession(String reqUserSession) {
        this.reqUserSession = reqUserSession;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

}
