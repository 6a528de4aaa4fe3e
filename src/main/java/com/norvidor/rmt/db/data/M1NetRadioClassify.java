package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.M1NetRadioClassifyDao;
import java.io.Serializable;

/**
 * A net radio category: its id and name.
 */
@DatabaseTable(daoClass = M1NetRadioClassifyDao.class, tableName = "m1NetRadioClassifyTable")
public class M1NetRadioClassify implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private long id;

    @DatabaseField
    private String classifyId;

    @DatabaseField
    private String classifyName;

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }
}
