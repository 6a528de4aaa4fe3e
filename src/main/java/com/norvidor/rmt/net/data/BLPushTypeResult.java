/*
 * Result that lists push target types as BLPushFavorInfo.ToUser entries, in a list that starts
 * empty.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class BLPushTypeResult extends BaseResult {
    public List<BLPushFavorInfo.ToUser> tousertypelist = new ArrayList<BLPushFavorInfo.ToUser>();
}
