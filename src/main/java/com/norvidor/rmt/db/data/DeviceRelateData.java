package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import java.io.Serializable;

/**
 * Settings kept with a device: the Wi-Fi access point it was added on, radius, PLC admin password and free data fields.
 */
@DatabaseTable(daoClass = DeviceRelateDao.class, tableName = "deviceRelateTable")
public class DeviceRelateData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The row's id: one row per device, found by the device's id. */
    @DatabaseField(id = true)
    private long deviceId;

    @DatabaseField
    private String wifiMac;

    @DatabaseField
    private float radius;

    @DatabaseField
    private String plcAdminPassword;

    @DatabaseField
    private String data1;

    @DatabaseField
    private String data2;

    @DatabaseField
    private String data3;

    @DatabaseField
    private String data4;

    @DatabaseField
    private String data5;

    @DatabaseField
    private String data6;

    @DatabaseField
    private String data7;

    @DatabaseField
    private String data9;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getPlcAdminPassword() {
        return plcAdminPassword;
    }

    public void setPlcAdminPassword(String plcAdminPassword) {
        this.plcAdminPassword = plcAdminPassword;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getData3() {
        return data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public String getData4() {
        return data4;
    }

    public void setData4(String data4) {
        this.data4 = data4;
    }

    public String getData5() {
        return data5;
    }

    public void setData5(String data5) {
        this.data5 = data5;
    }

    public String getData6() {
        return data6;
    }

    public void setData6(String data6) {
        this.data6 = data6;
    }

    public String getData7() {
        return data7;
    }

    public void setData7(String data7) {
        this.data7 = data7;
    }

    public String getData9() {
        return data9;
    }

    public void setData9(String data9) {
        this.data9 = data9;
    }
}
