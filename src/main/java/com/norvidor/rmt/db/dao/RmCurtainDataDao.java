/*
 * ORMLite data access for RmCurtainData rows keyed by a Long id. A curtain record is looked up and
 * deleted through its subIRId column, which ties it to a sub-device. SubIRTableDataDao uses the
 * connection-source constructor to remove a sub-device's curtain data inside its own transaction.
 * The table can also be emptied row by row within one transaction.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class RmCurtainDataDao extends BaseDaoImpl<RmCurtainData, Long>{

    public RmCurtainDataDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), RmCurtainData.class);
    }

    public RmCurtainDataDao(ConnectionSource connectionSource, Class<RmCurtainData> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }
    
    /**
    * @Title: queryRmCurtainDataByTemId
    * @Description: 通过设备的子ID查询窗帘的数据
    * @param subId 子ID
    * @throws SQLException
    */
    public RmCurtainData queryRmCurtainDataByTemId(long subId) throws SQLException{
        QueryBuilder<RmCurtainData, Long> queryBuilder = queryBuilder();
        Where<RmCurtainData, Long> where = queryBuilder.where();
        where.eq("subIRId", subId);
        List<RmCurtainData> list = new ArrayList<RmCurtainData>();
        list.addAll(query(queryBuilder.prepare()));
        // No ordering is set, so when several rows share the subIRId, the one returned is
        // whichever the database yields first. No match gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
    * @Title: deleteRmCurtainDataBySubIrId
    * @Description: 通过子ID删除窗帘的数据
    * @param subIrId
    * @throws SQLException
    */
    public int deleteRmCurtainDataBySubIrId(long subIrId) throws SQLException {
        DeleteBuilder<RmCurtainData, Long> deleteBuilder = deleteBuilder();
        Where<RmCurtainData, Long> where = deleteBuilder.where();
        where.eq("subIRId", subIrId);
        // Returns how many rows were removed, which is zero when the sub-device had no curtain
        // data.
        return delete(deleteBuilder.prepare());
    }
    
    /**
     * @Description: 清空表
     */
    public void clearTable() throws SQLException{
        // Each row is deleted by its id inside one transaction, so a failure rolls back the
        // deletes already done.
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Collection<RmCurtainData> collection = queryForAll();
                for (RmCurtainData wifi : collection) {
                    delete(wifi);
                }
                return null;
            }
            
        });
    }
}
