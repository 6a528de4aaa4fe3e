/*
 * ORMLite data access for SearchHistoryInfo rows, whose id type is String rather than a number. It
 * reads the whole history sorted by the searchTime column, and it can empty the table inside one
 * transaction.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.SearchHistoryInfo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class SearchHistoryInfoDao extends BaseDaoImpl<SearchHistoryInfo, String> {

    public SearchHistoryInfoDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), SearchHistoryInfo.class);
    }

    public SearchHistoryInfoDao(ConnectionSource connectionSource, Class<SearchHistoryInfo> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
    * @Title: queryAllByTime
    * @Description: 按时间降序排列所有搜索记录
    * @throws SQLException
    */
    public List<SearchHistoryInfo> queryAllByTime() throws SQLException {
        QueryBuilder<SearchHistoryInfo, String> queryBuilder = queryBuilder();
        // Passing false sorts descending, so the latest searchTime comes first. With no where
        // clause, every row is returned.
        queryBuilder.orderBy("searchTime", false);
        return query(queryBuilder.prepare());
    }
    
    /**
     * @Description: 清空表
     */
    public void clearTable() throws SQLException{
        // Deletes row by row through each entry's String id within one transaction, so either
        // every row goes or, on failure, none do.
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Collection<SearchHistoryInfo> collection = queryForAll();
                for (SearchHistoryInfo wifi : collection) {
                    delete(wifi);
                }
                return null;
            }
            
        });
    }
}
