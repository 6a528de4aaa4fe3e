/*
 * Persists per-device settings in an ORMLite table keyed by the device MAC, with one boolean flag
 * and one integer time per device. The DAO class named in the table annotation reads and writes
 * these rows. Because the class is Serializable, an instance can be passed between Android
 * components as a single object.
 */
package com.norvidor.rmt.db.data;

import com.norvidor.rmt.db.dao.SpminiPhoneChargeDataDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(daoClass = SpminiPhoneChargeDataDao.class, tableName = "spMiniPhoneChargeTable")
public class SpminiPhoneChargeData implements Serializable {
    
    private static final long serialVersionUID = -4444667840336866720L;
    
    /**
     * The MAC is the primary key, so the table holds at most one row per MAC, and saving again
     * under the same MAC addresses that existing row.
     */
    @DatabaseField(id = true)
    private String            mac;
    
    @DatabaseField
    private boolean           isSetEleProtect;
    
    @DatabaseField
    private int               eleProtectTime;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isSetEleProtect() {
        return isSetEleProtect;
    }

    public void setSetEleProtect(boolean isSetEleProtect) {
        this.isSetEleProtect = isSetEleProtect;
    }

    public int getEleProtectTime() {
        return eleProtectTime;
    }

    public void setEleProtectTime(int eleProtectTime) {
        this.eleProtectTime = eleProtectTime;
    }

}
