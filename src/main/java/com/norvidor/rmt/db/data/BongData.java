package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.BongDataDao;
import java.io.Serializable;

/**
 * A wristband trigger and its name.
 */
@DatabaseTable(daoClass = BongDataDao.class, tableName = "bongTable")
public class BongData implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private long id;

    @DatabaseField
    private String name;

    @DatabaseField
    private int trigger;

    @DatabaseField
    private long order;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTrigger() {
        return trigger;
    }

    public void setTrigger(int trigger) {
        this.trigger = trigger;
    }

    public void setOrder(long order) {
        this.order = order;
    }
}
