/*
 * ORMLite DAO for M1ChannelAreaInfo rows keyed by Long, with a lookup by the ChannelNative column,
 * a bulk upsert and a full clear. clearTable and insertData each commit in their own transaction.
 * A caller that empties and then reloads the table therefore runs two separate transactions, and
 * the caller controls their order.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.M1ChannelAreaInfo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class M1ChannelAreaInfoDao extends BaseDaoImpl<M1ChannelAreaInfo, Long> {

    public M1ChannelAreaInfoDao(DatabaseHelper dataHelper) throws SQLException {
        super(dataHelper.getConnectionSource(), M1ChannelAreaInfo.class);
    }

    public M1ChannelAreaInfoDao(ConnectionSource connectionSource, Class<M1ChannelAreaInfo> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns the areas whose ChannelNative column exactly equals the argument. This is a plain
     * equality test, not a pattern match.
     */
    public List<M1ChannelAreaInfo> queryAreaList(String channelNative) throws SQLException {
        QueryBuilder<M1ChannelAreaInfo, Long> queryBuilder = queryBuilder();
        queryBuilder.where().eq("ChannelNative", channelNative);
        return query(queryBuilder.prepare());
    }

    /**
     * Deletes row by row inside one transaction, so either every row goes or, on failure, none
     * does.
     */
    public void clearTable() throws SQLException {
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (M1ChannelAreaInfo info : queryForAll()) {
                    delete(info);
                }
                return null;
            }
        });
    }

    /**
     * createOrUpdate inserts a new row or updates the stored row with the same id, so items
     * already in the table or repeated in the list do not fail on a duplicate key. For example, a
     * list of three items where one id already exists gives two inserts and one update. One
     * transaction means the whole list lands or none of it.
     */
    public void insertData(final List<M1ChannelAreaInfo> list) throws SQLException {
        TransactionManager.callInTransaction(connectionSource,
                new Callable<Void>() {
                    public Void call() throws Exception {
                        for (int i = 0; i < list.size(); i++) {
                            createOrUpdate(list.get(i));
                        }
                        return null;
                    }
                });
    }
}
