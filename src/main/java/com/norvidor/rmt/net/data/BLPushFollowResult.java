/*
 * Response to a follow request: the BaseResult fields plus a version string.
 */
package com.norvidor.rmt.net.data;

public class BLPushFollowResult extends BaseResult {
    public String version;
}
