package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.OutHomeDataDao;
import java.io.Serializable;

/**
 * The scene run on leaving home.
 */
@DatabaseTable(daoClass = OutHomeDataDao.class, tableName = "outHomeTable")
public class OutHomeData implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private long id;

    @DatabaseField
    private long sceneId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSceneId() {
        return sceneId;
    }

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
    }
}
