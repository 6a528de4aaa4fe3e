/*
 * ORMLite DAO for M1NetRadioInfo rows keyed by Long. It offers exact lookups by the ChannelEnAreas
 * and ChannelType columns and a substring search across three text columns. It also has
 * transactional clear and bulk upsert methods that behave like the ones in the area and classify
 * DAOs.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.M1NetRadioInfo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class M1NetRadioInfoDao extends BaseDaoImpl<M1NetRadioInfo, Long> {

    public M1NetRadioInfoDao(DatabaseHelper dataHelper) throws SQLException {
        super(dataHelper.getConnectionSource(), M1NetRadioInfo.class);
    }

    public M1NetRadioInfoDao(ConnectionSource connectionSource, Class<M1NetRadioInfo> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns stations whose ChannelEnAreas column equals the argument exactly.
     */
    public List<M1NetRadioInfo> queryRadioByChannelName(String channelEnAreas) throws SQLException {
        QueryBuilder<M1NetRadioInfo, Long> queryBuilder = queryBuilder();
        queryBuilder.where().eq("ChannelEnAreas", channelEnAreas);
        return query(queryBuilder.prepare());
    }

    /**
     * Compares the given string against the ChannelType column, so the classify id is matched as
     * text.
     */
    public List<M1NetRadioInfo> queryRadioByClassifyId(String classifyId) throws SQLException {
        QueryBuilder<M1NetRadioInfo, Long> queryBuilder = queryBuilder();
        queryBuilder.where().eq("ChannelType", classifyId);
        return query(queryBuilder.prepare());
    }

    /**
     * Builds a WHERE clause of ChannelName LIKE %key% OR ChannelAddress LIKE %key% OR
     * ChannelEnName LIKE %key%. A row that matches in any one column is returned once. For
     * example, key "fm" finds a station named "Jazz FM" even if its address and English name lack
     * "fm". Any % or _ inside the key act as LIKE wildcards, and an empty key turns each pattern
     * into %%.
     */
    public List<M1NetRadioInfo> queryRadioLike(String searchKey) throws SQLException {
        QueryBuilder<M1NetRadioInfo, Long> queryBuilder = queryBuilder();
        Where<M1NetRadioInfo, Long> where = queryBuilder.where();
        where.like("ChannelName", "%" + searchKey + "%");
        where.or();
        where.like("ChannelAddress", "%" + searchKey + "%");
        where.or();
        where.like("ChannelEnName", "%" + searchKey + "%");
        return query(queryBuilder.prepare());
    }

    /**
     * Deletes row by row inside one transaction, so the table is either fully emptied or left
     * unchanged.
     */
    public void clearTable() throws SQLException {
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (M1NetRadioInfo info : queryForAll()) {
                    delete(info);
                }
                return null;
            }
        });
    }

    /**
     * Upserts each item with createOrUpdate inside one transaction. Existing ids are updated
     * rather than duplicated, and a failure undoes the whole batch.
     */
    public void insertData(final List<M1NetRadioInfo> list) throws SQLException {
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
