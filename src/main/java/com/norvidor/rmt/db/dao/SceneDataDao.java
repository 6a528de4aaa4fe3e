/*
 * ORMLite data access for SceneData rows keyed by a Long id, with lookups by folder id or by exact
 * scene name. Removing a scene cascades by hand through several steps. The background image file
 * goes first, then the scene row, then its content, timer, out-home and go-home rows, each through
 * a DAO built on this DAO's connection source. Folder deletion and table clearing both run every
 * scene through that cascade, but only clearTable wraps it in a transaction.
 */
package com.norvidor.rmt.db.dao;

import android.util.Log;

import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.FolderData;
import com.norvidor.rmt.db.data.GoHomeData;
import com.norvidor.rmt.db.data.OutHomeData;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class SceneDataDao extends BaseDaoImpl<SceneData, Long> {

    public SceneDataDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), SceneData.class);
    }

    public SceneDataDao(ConnectionSource connectionSource, Class<SceneData> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * @Title: querySceneByFolderId
     * @Description: 通过文件夹id查询情景列表
     * @param folderId
     * @throws SQLException
     */
    public List<SceneData> querySceneByFolderId(long folderId) throws SQLException {
        QueryBuilder<SceneData, Long> queryBuilder = queryBuilder();
        Where<SceneData, Long> where = queryBuilder.where();
        where.eq("folderId", folderId);
        return query(queryBuilder.prepare());
    }
    
    /**
    * @Title: querySceneByFolderId
    * @Description: 通过场景名称查询场景列表
    * @param name
    * @throws SQLException
    */
    public List<SceneData> querySceneByFolderId(String name) throws SQLException {
        // Although it shares the name of the folder-id query, this overload matches scenes whose
        // name equals the argument exactly. SelectArg binds the name as a parameter, so quotes in
        // it do not break the SQL.
        QueryBuilder<SceneData, Long> queryBuilder = queryBuilder();
        Where<SceneData, Long> where = queryBuilder.where();
        where.eq("name", new SelectArg(name));
        return query(queryBuilder.prepare());
    }
    
    /**
     * @Title: deleteSceneByFolderId
     * @Description: 通过文件夹id删除情景
     * @param folderData
     * @throws SQLException
     */
    public void deleteSceneByFolderId(FolderData folderData) throws SQLException {
        // Runs outside any transaction, so if one scene's cascade throws, the scenes already
        // handled stay deleted and the rest remain.
        List<SceneData> list = querySceneByFolderId(folderData.getId());
        for (SceneData data : list) {
            deleteSceneBySceneId(data);
        }
    }

    /**
     * @Title: deleteSceneBySceneId
     * @Description: 通过情景id删除情景及其内容
     * @param sceneData
     * @throws SQLException
     */
    public void deleteSceneBySceneId(SceneData sceneData) throws SQLException {
        Log.e("sceneData_ID",sceneData.getId()+"");
        // 删除背景图片文件
        FileUtils.deleteFile(new File(Settings.SCENE_IMAGE_PATH + File.separator +sceneData.getBackground()));
        // The scene row goes first, then each dependent table keyed by the same scene id. Outside
        // a transaction, a throw part way leaves the later dependents in place.
        deleteById(sceneData.getId());
        // These DAOs share this DAO's connection source, so when the cascade is called from
        // clearTable, their deletes join that same transaction.
        SceneContentDataDao contentDataDao = new SceneContentDataDao(connectionSource, SceneContentData.class);
        contentDataDao.deleteSceneContentBySceneId(sceneData.getId());
        SceneTimerDao sceneTimerDao = new SceneTimerDao(connectionSource, SceneTimerData.class);
        sceneTimerDao.deleteTimerBySceneId(sceneData.getId());
        OutHomeDataDao outHomeDataDao = new OutHomeDataDao(connectionSource, OutHomeData.class);
        outHomeDataDao.deleteBySceneId(sceneData.getId());
        GoHomeDataDao goHomeDataDao = new GoHomeDataDao(connectionSource, GoHomeData.class);
        goHomeDataDao.deleteBySceneId(sceneData.getId());
    }

    /**
     * @Description: 清空表
     */
    public void clearTable() throws SQLException{
        // Each scene goes through the full cascade, so clearing the table also removes every
        // scene's content, timers, out-home and go-home rows and background images. On failure the
        // row deletes roll back together, but the image files do not.
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Collection<SceneData> collection = queryForAll();
                for (SceneData wifi : collection) {
                    deleteSceneBySceneId(wifi);
                }
                return null;
            }
            
        });
    }
}
