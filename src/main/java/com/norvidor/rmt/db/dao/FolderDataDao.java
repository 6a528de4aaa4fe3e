package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.FolderData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.ShortcutData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.sql.SQLException;
import java.util.concurrent.Callable;

public class FolderDataDao extends BaseDaoImpl<FolderData, Long> {

    /**
     * Constructor.
     *
     * @param helper Helper class to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public FolderDataDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), FolderData.class);
    }

    /**
     * Constructor.
     *
     * @param connectionSource Connection source to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public FolderDataDao(ConnectionSource connectionSource, Class<FolderData> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Deletes the folder, its background file and its scenes and shortcuts in one transaction.
     */
    public void deleteFolderById(final FolderData folderData) throws SQLException {
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                deleteById(folderData.getId());
                // Deleting the image file is not part of the database transaction. If a later step
                // throws, the rows are rolled back but the file stays deleted.
                FileUtils.deleteFile(new File(Settings.DEVICE_DATA_PATH + File.separator
                        + folderData.getBackground()));
                // Scenes and shortcuts are removed through new DAOs built on this DAO's connection
                // source, the same source the transaction was opened on.
                SceneDataDao mSceneDataDao = new SceneDataDao(connectionSource, SceneData.class);
                mSceneDataDao.deleteSceneByFolderId(folderData);
                ShortcutDataDao mShortcutDataDao = new ShortcutDataDao(connectionSource, ShortcutData.class);
                mShortcutDataDao.deleteShortcutByFolderId(folderData);
                return null;
            }
        });
    }
}
