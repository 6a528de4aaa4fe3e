/*
 * ORMLite entity for the OUI_TABLE table, with the MAC string as primary key and ORG as a plain
 * column. It names OUIInfoDao as its DAO class.
 */
package com.norvidor.rmt.db.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "OUI_TABLE", daoClass = OUIInfoDao.class)
public class OUIInfo implements Serializable {

    private static final long serialVersionUID = -9077132962503688652L;

    /**
     * id = true makes MAC the table key, which is why OUIInfoDao is keyed by String.
     */
    @DatabaseField(id = true)
    private String MAC;

    @DatabaseField
    private String ORG;

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String mAC) {
        MAC = mAC;
    }

    public String getORG() {
        return ORG;
    }

    public void setORG(String oRG) {
        ORG = oRG;
    }

}
