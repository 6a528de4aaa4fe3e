package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import java.io.Serializable;

/**
 * A remote (sub-device) of a device: name, icon, type and order.
 */
@DatabaseTable(daoClass = SubIRTableDataDao.class, tableName = "subIRTable")
public class SubIRTableData implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private long id;

    @DatabaseField
    private long deviceId;

    @DatabaseField
    private String name;

    @DatabaseField
    private String icon;

    @DatabaseField
    private int type;

    @DatabaseField
    private int order;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
