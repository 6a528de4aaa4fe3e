/*
 * Result of a query for followed devices: their ids in followdev, which starts as an empty list,
 * plus a version.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class BLPushQueryDidListResult extends BaseResult {
    public String version;

    public List<String> followdev = new ArrayList<String>();
}
