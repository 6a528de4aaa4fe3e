/*
 * Stores user-given device remarks in a private SharedPreferences file, keyed by device MAC.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备备注工具类
 *
 */
public class DeviceRemarkUnit {


    private final String remarkFileName = "REMARK_INFO_FILE";


    private SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public DeviceRemarkUnit(Context context) {
        super();
        preferences = context.getSharedPreferences(remarkFileName, Context.MODE_PRIVATE);
        // The editor is created once and exposed to callers, who must apply or commit their
        // changes for them to be saved.
        editor = preferences.edit();
    }

    /**
     * 获取备注名，没有时返回null
     */
    public final String getRemark(String devMac) {

        return preferences.getString(devMac, null);

    }

}
