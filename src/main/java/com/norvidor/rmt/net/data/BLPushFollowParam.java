/*
 * Request body that lists follow entries for one user. The constructor reads the user id from
 * RmtApplaction.userInfoUnit, so that must exist first.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.RmtApplaction;

import java.util.ArrayList;
import java.util.List;

public class BLPushFollowParam {
    public String userid;

    public List<BLPushFollowInfo> manageinfo = new ArrayList<BLPushFollowInfo>();

    public BLPushFollowParam() {
        this.userid = RmtApplaction.userInfoUnit.getUserId();
    }
}
