/*
 * One follow entry: a device id (did) and an action string.
 */
package com.norvidor.rmt.net.data;

public class BLPushFollowInfo {
    public String did;

    public String action;

    /**
     * follow() and unfollow() set only action and leave did null for the caller to fill. The
     * two-argument constructor sets both, picking the action from the boolean.
     */
    public static BLPushFollowInfo follow() {
        BLPushFollowInfo info = new BLPushFollowInfo();
        info.action = "follow";
        return info;
    }

    public static BLPushFollowInfo unfollow() {
        BLPushFollowInfo info = new BLPushFollowInfo();
        info.action = "quitfollow";
        return info;
    }

    public BLPushFollowInfo() {
        ;
    }

    public BLPushFollowInfo(String did, boolean follow) {
        this.action = (follow) ? "follow" : "quitfollow";
        this.did = did;
    }
}
