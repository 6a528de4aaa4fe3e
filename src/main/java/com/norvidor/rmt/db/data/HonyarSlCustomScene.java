package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.HonyarSlCustomSceneDao;
import java.io.Serializable;

/**
 * A saved light scene of a smart light device.
 */
@DatabaseTable(daoClass = HonyarSlCustomSceneDao.class, tableName = "honyarSlCustomSceneTable")
public class HonyarSlCustomScene implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private long id;

    @DatabaseField
    private long deviceId;

    @DatabaseField
    private int deviceType;

    @DatabaseField
    private String name;

    @DatabaseField
    private int order;

    @DatabaseField
    private int powerState;

    @DatabaseField
    private int tinyLampState;

    @DatabaseField
    private int colorLampState;

    @DatabaseField
    private int light;

    @DatabaseField
    private int tem;

    @DatabaseField
    private int color;

    @DatabaseField
    private int saturation;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPowerState() {
        return powerState;
    }

    public void setPowerState(int powerState) {
        this.powerState = powerState;
    }

    public int getTinyLampState() {
        return tinyLampState;
    }

    public void setTinyLampState(int tinyLampState) {
        this.tinyLampState = tinyLampState;
    }

    public int getColorLampState() {
        return colorLampState;
    }

    public void setColorLampState(int colorLampState) {
        this.colorLampState = colorLampState;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getTem() {
        return tem;
    }

    public void setTem(int tem) {
        this.tem = tem;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }
}
