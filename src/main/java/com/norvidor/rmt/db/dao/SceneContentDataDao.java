/*
 * ORMLite data access for SceneContentData rows keyed by a Long id. Each row points to a scene
 * through sceneId and to a device through deviceId. Content can be read per scene, sorted by its
 * order column, or bulk-deleted by scene or by device. SceneDataDao builds this DAO on its own
 * connection source to remove a scene's content when the scene is removed.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.SceneContentData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class SceneContentDataDao extends BaseDaoImpl<SceneContentData, Long> {

    public SceneContentDataDao(DatabaseHelper dataBaseHelper) throws SQLException {
        super(dataBaseHelper.getConnectionSource(), SceneContentData.class);
    }

    public SceneContentDataDao(ConnectionSource connectionSource, Class<SceneContentData> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * @Title: deleteSceneContentBySceneId
     * @Description: 通过情景id删除内容
     * @param sceneId
     * @throws SQLException
     */
    public void deleteSceneContentBySceneId(long sceneId) throws SQLException {
        DeleteBuilder<SceneContentData, Long> deleteBuilder = deleteBuilder();
        Where<SceneContentData, Long> where = deleteBuilder.where();
        where.eq("sceneId", sceneId);
        // Removes every content row of the scene in one statement. Nothing is removed if the scene
        // has no content.
        delete(deleteBuilder.prepare());
    }

    /**
     * @Title: deleteSceneContentByDeviceId
     * @Description: 删除某个设备下的所有情景内容
     * @param deviceId
     * @throws SQLException
     */
    public void deleteSceneContentByDeviceId(long deviceId) throws SQLException {
        DeleteBuilder<SceneContentData, Long> deleteBuilder = deleteBuilder();
        Where<SceneContentData, Long> where = deleteBuilder.where();
        where.eq("deviceId", deviceId);
        // Removes the device's content rows from every scene that references it, and leaves each
        // scene's other content in place.
        delete(deleteBuilder.prepare());
    }

    /**
     * @Title: querySceneContentBySceneId
     * @Description: 通过情景id查询内容列表
     * @throws SQLException
     */
    public List<SceneContentData> querySceneContentBySceneId(long sceneId)
            throws SQLException {
        QueryBuilder<SceneContentData, Long> queryBuilder = queryBuilder();
        Where<SceneContentData, Long> where = queryBuilder.where();
        where.eq("sceneId", sceneId);
        // Sorting ascending on the order column returns the scene's content in its stored
        // sequence. Rows that share an order value come back in no defined order.
        queryBuilder.orderBy("order", true);
        return query(queryBuilder.prepare());
    }
}
