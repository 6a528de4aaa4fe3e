/*
 * Remembers a buttonIndex for each subIrId in last_key_table via LastKeyDao. Because subIrId is a
 * primary key that the caller sets, there is one row per subIrId. Storing a second row with the
 * same id either replaces or collides with the first, depending on the DAO call.
 */
package com.norvidor.rmt.db.data;

import com.norvidor.rmt.db.dao.LastKeyDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = LastKeyDao.class, tableName="last_key_table")
public class LastKey {

    @DatabaseField(id = true)
    private long subIrId;

    @DatabaseField
    private int buttonIndex;

    public int getButtonIndex() {
        return buttonIndex;
    }

    public void setButtonIndex(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    public long getSubIrId() {
        return subIrId;
    }

    public void setSubIrId(long subIrId) {
        this.subIrId = subIrId;
    }

}
