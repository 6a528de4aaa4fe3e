/*
 * ORMLite data access for SceneTimerData rows keyed by a Long id and grouped by their sceneId
 * column. It can list a scene's timers or delete them all at once. SceneDataDao builds it on a
 * shared connection source to drop the timers when a scene is removed.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class SceneTimerDao extends BaseDaoImpl<SceneTimerData, Long> {

    public SceneTimerDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), SceneTimerData.class);
    }

    public SceneTimerDao(ConnectionSource connectionSource, Class<SceneTimerData> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * @Description: 删除某情景下的定时器
     * @param sceneId
     * @throws SQLException
     */
    public void deleteTimerBySceneId(long sceneId) throws SQLException {
        DeleteBuilder<SceneTimerData, Long> deleteBuilder = deleteBuilder();
        Where<SceneTimerData, Long> where = deleteBuilder.where();
        where.eq("sceneId", sceneId);
        // Deletes all timer rows of the scene in one statement. A scene without timers matches
        // nothing.
        delete(deleteBuilder.prepare());
    }

    /**
     * @Description: 通过情景id查询所有的情景定时器
     */
    public List<SceneTimerData> queryTimerListBySceneId(long sceneId) throws SQLException {
        QueryBuilder<SceneTimerData, Long> queryBuilder = queryBuilder();
        Where<SceneTimerData, Long> where = queryBuilder.where();
        where.eq("sceneId", sceneId);
        // No ordering is set, so the list comes back in whatever order the database returns. An
        // unknown scene id gives an empty list.
        return query(queryBuilder.prepare());
    }

}
