package com.norvidor.rmt.common;

import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.DevElecInfo;
import com.norvidor.rmt.net.data.DevRealTimePowerInfo;

import java.util.List;

/** The power and energy figures of a metering plug, as the energy screens read them. */
public interface DevPowerDataSource {

    void saveSetting(String dayStartTime, String dayEndTime);

    List<DevRealTimePowerInfo> getRealTimePowerInfo(ManageDevice dev);

    List<DevElecInfo> getElecInfo(ManageDevice dev, int weekIndex);

    List<DevElecInfo> getElecInfoInRange(ManageDevice dev, int year, int month);

    List<DevElecInfo> getElecInfoByType(ManageDevice dev, int year);
}
