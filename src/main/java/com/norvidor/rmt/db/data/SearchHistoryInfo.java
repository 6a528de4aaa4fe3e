package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.SearchHistoryInfoDao;
import java.io.Serializable;

/**
 * A search keyword and when it was last searched.
 */
@DatabaseTable(daoClass = SearchHistoryInfoDao.class, tableName = "searchHistoryTable")
public class SearchHistoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true)
    private String searchKey;

    @DatabaseField
    private long searchTime;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
