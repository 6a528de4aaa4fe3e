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
        if (type == DeviceType.SP1 || type == DeviceType.SP2 || type == DeviceType.SP_MINI || type == DeviceType.HONYAR_SP2_10A || type == DeviceType.HONYAR_SP2_16A || type == DeviceType.SP_MINI_V2
                || type == DeviceType.SP_MINI_HYC || type == DeviceType.SP3S_EU || type == DeviceType.SP3S_US || type == DeviceType.SP_MINI_PLUS2 || type == DeviceType.HONYAR_SP2_10A_2
                || type == DeviceType.HONYAR_SP2_16A_2 || (type > DeviceType.SP_MINI2_OEM_MIN && type < DeviceType.SP_MINI2_OEM_MAX) || type == DeviceType.SP_MINI_CC || type == DeviceType.SP_MINI_PLUS) {
            return 1;
        }
        if (type == DeviceType.RM1 || DeviceType.isRm2Serials(type)) {
            return 2;
        }
        if (type == DeviceType.A1 || type == DeviceType.A1_SR1 || DeviceType.isSecureSerials(type)) {
            return 3;
        }
        if (type < 10000 || (type > DeviceType.MIN_OEM_V2_TYPE && type < DeviceType.MAX_OEM_V2_TYPE)) {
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
            if (type > DeviceType.MIN_OEM_V2_TYPE) {
                return 4;
            }
        }
        return 0;
    }
}
