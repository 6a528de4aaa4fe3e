package com.norvidor.rmt.common;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.data.DeviceRelateData;

/**
 * The group a device is listed under: 1 sockets, 2 remotes, 3 sensors, 4 the maker's script
 * devices, 5 OEM air purifiers, 6 OEM air conditioners, 0 anything else. OEM devices (types below
 * 10000 other than 0, and 20001 to 29999) are told apart by data2 of their relation row: "0" air
 * conditioner, "1" air purifier, as the screens that open them read it.
 */
public final class DeviceGroupHelper {

    private final DatabaseHelper helper;

    public DeviceGroupHelper(DatabaseHelper helper) {
        this.helper = helper;
    }

    public int getDeviceGroup(long deviceId, int type) {
        if (type == 0 || type == 10001 || type == 10016 || type == 10009 || type == 10010 || type == 10024
                || type == 30030 || type == 38010 || type == 38009 || type == 38012 || type == 31001
                || type == 31002 || (type > 30000 && type < 31000) || type == 10035 || type == 10038) {
            return 1;
        }
        if (type == 10000 || DeviceType.isRm2Serials(type)) {
            return 2;
        }
        if (type == 10004 || type == 10147 || DeviceType.isSecureSerials(type)) {
            return 3;
        }
        if (type < 10000 || (type > 20000 && type < 30000)) {
            try {
                DeviceRelateData relate = new DeviceRelateDao(helper).queryForId(deviceId);
                if (relate != null && "0".equals(relate.getData2())) {
                    return 6;
                }
                if (relate != null && "1".equals(relate.getData2())) {
                    return 5;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (type > 20000) {
                return 4;
            }
        }
        return 0;
    }
}
