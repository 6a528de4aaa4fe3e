/*
 * Describes one stored curtain record, mapped by ORMLite to "rmCurtainDataTable" through
 * RmCurtainDataDao. Every field except serialVersionUID is a column, and each has a plain getter
 * and setter.
 */
package com.norvidor.rmt.db.data;

import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(daoClass = RmCurtainDataDao.class, tableName = "rmCurtainDataTable")
public class RmCurtainData implements Serializable {

    /**
     * Fixed serial version so serialized instances stay readable; changing it breaks loading of
     * earlier copies.
     */
    private static final long serialVersionUID = -3422650140340572800L;

    /**
     * ORMLite fills this key in on create, so new records leave it unset.
     */
    @DatabaseField(generatedId = true)
    private long              id;

    @DatabaseField
    private long              subIRId;

    @DatabaseField
    private String            curtainPid;

    @DatabaseField
    private String            flag;

    @DatabaseField
    private String            did;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSubIRId() {
        return subIRId;
    }

    public void setSubIRId(long subIRId) {
        this.subIRId = subIRId;
    }

    public String getCurtainPid() {
        return curtainPid;
    }

    public void setCurtainPid(String curtainPid) {
        this.curtainPid = curtainPid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

}
