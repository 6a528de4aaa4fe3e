/*
 * ORMLite DAO for GoHomeData rows keyed by Long. On top of the inherited create, read, update and
 * delete calls, it can delete or check for rows with a given sceneId, and it can empty the whole
 * table inside a single transaction.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.GoHomeData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GoHomeDataDao extends BaseDaoImpl<GoHomeData, Long> {

    /**
     * Builds the DAO on the connection source held by the app's database helper. The second
     * constructor takes a source and entity class directly, so other code can create this DAO on a
     * connection it already holds.
     */
    public GoHomeDataDao(DatabaseHelper dataHelper) throws SQLException {
        super(dataHelper.getConnectionSource(), GoHomeData.class);
    }

    public GoHomeDataDao(ConnectionSource connectionSource, Class<GoHomeData> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Removes every row whose sceneId column equals the argument. Zero matches is not an error;
     * the delete just affects no rows.
     */
    public void deleteBySceneId(long sceneId) throws SQLException {
        DeleteBuilder<GoHomeData, Long> deleteBuilder = deleteBuilder();
        deleteBuilder.where().eq("sceneId", sceneId);
        delete(deleteBuilder.prepare());
    }

    /**
     * Returns true when at least one row has this sceneId. All matching rows are loaded into a
     * list only to test emptiness, so the cost grows with the match count.
     */
    public boolean sceneExist(long sceneId) throws SQLException {
        QueryBuilder<GoHomeData, Long> queryBuilder = queryBuilder();
        queryBuilder.where().eq("sceneId", sceneId);
        List<GoHomeData> scenes = new ArrayList<GoHomeData>();
        scenes.addAll(query(queryBuilder.prepare()));
        return !scenes.isEmpty();
    }

    /**
     * Deletes rows one by one inside one transaction. A failure partway through rolls back and
     * leaves the table as it was, rather than half emptied.
     */
    public void clearTable() throws SQLException {
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (GoHomeData gohomeDatas : queryForAll()) {
                    delete(gohomeDatas);
                }
                return null;
            }
        });
    }

}
