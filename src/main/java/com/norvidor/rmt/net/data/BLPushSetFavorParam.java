/*
 * Request body holding favor entries and a user id. The constructor takes the user id from
 * RmtApplaction.userInfoUnit, replacing the empty default.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.RmtApplaction;

import java.util.ArrayList;
import java.util.List;

public class BLPushSetFavorParam {
    public List<BLPushFavorInfo> managetypeinfo = new ArrayList<BLPushFavorInfo>();

    public String userid = "";

    public BLPushSetFavorParam() {
        this.userid = RmtApplaction.userInfoUnit.getUserId();
    }
}
