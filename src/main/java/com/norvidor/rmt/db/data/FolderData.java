package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.FolderDataDao;
import java.io.Serializable;

/**
 * A folder of scenes with its background image.
 */
@DatabaseTable(daoClass = FolderDataDao.class, tableName = "folderTable")
public class FolderData implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private long id;

    @DatabaseField
    private String background;

    public long getId() {
        return id;
    }

    public String getBackground() {
        return background;
    }
}
