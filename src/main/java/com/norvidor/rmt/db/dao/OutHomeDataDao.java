/*
 * ORMLite data access for OutHomeData rows keyed by a Long id, built either from the
 * DatabaseHelper's connection source or from one passed in, so other DAOs can share a connection.
 * Rows are grouped by their sceneId column. Callers can test whether a scene has any rows, delete
 * all rows of a scene, or empty the whole table inside one transaction.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.OutHomeData;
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

public class OutHomeDataDao extends BaseDaoImpl<OutHomeData, Long> {

    public OutHomeDataDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), OutHomeData.class);
    }

    /**
     * SceneDataDao uses this constructor when it removes a scene, so this DAO runs on the same
     * connection source as its caller.
     */
    public OutHomeDataDao(ConnectionSource connectionSource, Class<OutHomeData> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * @Title: deleteBySceneId
     * @Description: 删除某个情景下的外出定时任务
     * @param sceneId
     * @throws SQLException
     */
    public void deleteBySceneId(long sceneId) throws SQLException {
        DeleteBuilder<OutHomeData, Long> deleteBuilder = deleteBuilder();
        Where<OutHomeData, Long> where = deleteBuilder.where();
        where.eq("sceneId", sceneId);
        // One statement deletes every row whose sceneId matches. A scene with no rows matches zero
        // rows.
        delete(deleteBuilder.prepare());
    }

    /**
     * @Title: sceneExist
     * @Description: 此情景下外出定时任务是否存在
     * @param sceneId
     * @throws SQLException
     */
    public boolean sceneExist(long sceneId) throws SQLException {
        QueryBuilder<OutHomeData, Long> queryBuilder = queryBuilder();
        Where<OutHomeData, Long> where = queryBuilder.where();
        where.eq("sceneId", sceneId);
        List<OutHomeData> list = new ArrayList<OutHomeData>();
        // Every matching row is loaded only to test for emptiness, so the cost grows with the
        // number of rows the scene has.
        list.addAll(query(queryBuilder.prepare()));
        return !list.isEmpty();
    }

    /**
     * @Description: 清空表
     */
    public void clearTable() throws SQLException{
        // Rows are deleted one at a time by their id inside a single transaction, so a failure
        // part way rolls back every delete made so far.
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Collection<OutHomeData> collection = queryForAll();
                for (OutHomeData wifi : collection) {
                    delete(wifi);
                }
                return null;
            }
            
        });
    }
}
