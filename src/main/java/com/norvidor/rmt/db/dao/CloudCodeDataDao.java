/*
 * Keeps CloudCodeData rows keyed by subIRId: a single-row lookup, a bulk delete that reports how
 * many rows went, and a whole-table clear in one transaction. All three pass SQLException to the
 * caller instead of catching it.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CloudCodeDataDao extends BaseDaoImpl<CloudCodeData, Long> {

    /**
     * Constructor.
     *
     * @param helper Helper class to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public CloudCodeDataDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), CloudCodeData.class);
    }

    /**
     * Constructor.
     *
     * @param connectionSource Connection source to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public CloudCodeDataDao(ConnectionSource connectionSource, Class<CloudCodeData> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }


    /**
     * Filters on the subIRId column; results are copied into a new list and the first one is
     * returned, or null if there is none. No ordering is set, so with several matches the database
     * decides which one is returned.
     */
    public CloudCodeData queryCloudCodeByTemId(long subIRID) throws SQLException {

        QueryBuilder<CloudCodeData, Long> queryBuilder = this.queryBuilder();

        Where<CloudCodeData, Long> where = queryBuilder.where();

        where.eq("subIRId", subIRID);

        List<CloudCodeData> cd = new ArrayList<CloudCodeData>();
        cd.addAll(query(queryBuilder.prepare()));

        if (cd.isEmpty()) {
            return null;
        } else {
            return cd.get(0);
        }
    }

    public int deleteCloudCodeBySubIrId(long subIrId) throws SQLException
    {
        DeleteBuilder<CloudCodeData, Long> mDeleteBuilder = this.deleteBuilder();
        Where<CloudCodeData, Long> where = mDeleteBuilder.where();
        where.eq("subIRId", subIrId);
        PreparedDelete<CloudCodeData> prepareDelete = mDeleteBuilder.prepare();
        // Returns the number of rows the DELETE removed, 0 when none had that subIRId.
        return delete(prepareDelete);
    }

    public void clearTable() throws SQLException{
        // Loads every row, then deletes each inside one transaction; any failure rolls back all
        // the deletes and is rethrown.
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                List<CloudCodeData> cloudCodeDatas = queryForAll();
                for (CloudCodeData data : cloudCodeDatas) {
                    delete(data);
                }
                return null;
            }
        });
    }

}
