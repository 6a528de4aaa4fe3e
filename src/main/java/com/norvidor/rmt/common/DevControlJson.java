package com.norvidor.rmt.common;

import com.alibaba.fastjson.JSONObject;
import com.norvidor.rmt.data.BLDevStatusInfo;

/**
 * The control JSON handed to the device SDK's devData: the target (device id, MAC, sub-remote id
 * and flag; nulls left out) with the "set" action and its parameter names and values.
 */
public final class DevControlJson {

    /** Sets one parameter to one value. */
    public static String buildValueControlJson(String did, String mac, long subId, String key, int value, String flag) {
        return build(did, mac, subId, flag, BLDevStatusInfo.build(new String[] { key }, new int[] { value }));
    }

    /** Sets the parameters the status names to its values. */
    public static String buildControlJson(String did, String mac, long subId, BLDevStatusInfo status) {
        return build(did, mac, subId, null, status);
    }

    private static String build(String did, String mac, long subId, String flag, BLDevStatusInfo status) {
        JSONObject json = new JSONObject();
        json.put("did", did);
        json.put("mac", mac);
        json.put("subid", subId);
        json.put("flag", flag);
        json.put("act", "set");
        json.put("params", status.getParams());
        json.put("vals", status.getVals());
        return json.toJSONString();
    }
}
