/*
 * Registration body whose userid comes from RmtApplaction.userInfoUnit at construction; touser
 * starts empty and tousertype as app.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.RmtApplaction;

public class BLPushRegInfo {
    public String touser = "";

    public String tousertype = "app";

    public String userid = "";

    public BLPushRegInfo() {
        this.userid = RmtApplaction.userInfoUnit.getUserId();
    }
}
