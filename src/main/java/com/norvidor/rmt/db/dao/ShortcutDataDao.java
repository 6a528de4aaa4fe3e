package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.FolderData;
import com.norvidor.rmt.db.data.ShortcutData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO for shortcuts. A shortcut is identified by its deviceId and action pair and placed in a
 * folder by folderId.
 */
public class ShortcutDataDao extends BaseDaoImpl<ShortcutData, Long> {

    public ShortcutDataDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), ShortcutData.class);
    }

    public ShortcutDataDao(ConnectionSource connectionSource, Class<ShortcutData> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * @Title: createShortcut
     * @Description: 创建快捷方式
     * @param deviceId
     * @param action
     * @throws SQLException
     */
    public boolean createShortcut(long deviceId, long action) throws SQLException {
        // Returns false and writes nothing when a shortcut with this deviceId and action already
        // exists.
        QueryBuilder<ShortcutData, Long> queryBuilder = queryBuilder();
        Where<ShortcutData, Long> where = queryBuilder.where();
        where.eq("deviceId", deviceId);
        where.and();
        where.eq("action", action);
        List<ShortcutData> matchingShortcuts = query(queryBuilder.prepare());
        if (matchingShortcuts.isEmpty()) {
            // The new id starts from the largest id in every folder, so no other folder's shortcut
            // is overwritten. The order comes only from the shortcuts with folderId 0.
            long newId = queryRawValue("SELECT MAX(id) FROM shortcutTable");
            List<ShortcutData> shortcutList = new ArrayList<ShortcutData>();
            shortcutList.addAll(queryShortByFolderId(0));
            ShortcutData newShortcut = new ShortcutData();
            newShortcut.setDeviceId(deviceId);
            newShortcut.setAction(action);
            // With no shortcuts in folder 0, the new one gets the next id and order 1.
            if (shortcutList.isEmpty()) {
                newId = newId + 1;
                newShortcut.setId(newId);
                newShortcut.setShortCutOrder(1);
            } else {
                // The new id is the largest id plus one. For example, ids 3, 7 and 5 give 8.
                newId = newId + 1;
                newShortcut.setId(newId);
                // The list is sorted ascending by shortCutOrder, so the last entry holds the
                // highest order. Orders 1, 2 and 4 give 5.
                int shortCutOrder = shortcutList.get(shortcutList.size() - 1)
                        .getShortCutOrder();
                newShortcut.setShortCutOrder(shortCutOrder + 1);
            }
            // createOrUpdate updates the row if one with newId already exists, and inserts
            // otherwise.
            createOrUpdate(newShortcut);
            return true;
        } else {
            return false;
        }
    }

    /**
     * @Title: shortcutExist
     * @Description: 此快捷方式在数据库中是否存在
     * @param deviceId
     * @param action
     * @throws SQLException
     */
    public boolean shortcutExist(long deviceId, long action) throws SQLException {
        QueryBuilder<ShortcutData, Long> queryBuilder = queryBuilder();
        Where<ShortcutData, Long> where = queryBuilder.where();
        where.eq("deviceId", deviceId);
        where.and();
        where.eq("action", action);
        // True when at least one row matches both deviceId and action.
        List<ShortcutData> matchingShortcuts = query(queryBuilder.prepare());
        if (matchingShortcuts.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @Title: queryShortByFolderId
     * @Description: 通过文件夹ID查询快捷方式
     * @param folderId
     * @throws SQLException
     */
    public List<ShortcutData> queryShortByFolderId(long folderId) throws SQLException {
        QueryBuilder<ShortcutData, Long> queryBuilder = queryBuilder();
        Where<ShortcutData, Long> where = queryBuilder.where();
        where.eq("folderId", folderId);
        // Ascending, so the list follows the stored shortcut order.
        queryBuilder.orderBy("shortCutOrder", true);
        return query(queryBuilder.prepare());
    }
    
    /**
     * @Title: deleteShortcut
     * @Description: 根据设备id，按键id删除快捷方式
     * @param deviceId
     * @param action
     * @throws SQLException
     */
    public void deleteShortcut(long deviceId, long action) throws SQLException {
        // Removes every shortcut matching both deviceId and action, in any folder.
        DeleteBuilder<ShortcutData, Long> deleteBuilder = deleteBuilder();
        Where<ShortcutData, Long> where = deleteBuilder.where();
        where.eq("deviceId", deviceId);
        where.and();
        where.eq("action", action);
        delete(deleteBuilder.prepare());
    }
    
    /**
     * @Title: deleteShortcutByFolderId
     * @Description: 根据文件夹id删除快捷方式
     * @param folderData
     * @throws SQLException
     */
    public void deleteShortcutByFolderId(FolderData folderData) throws SQLException {
        // Only the shortcut rows are removed. The folder row itself is left alone.
        DeleteBuilder<ShortcutData, Long> deleteBuilder = deleteBuilder();
        Where<ShortcutData, Long> where = deleteBuilder.where();
        where.eq("folderId", folderData.getId());
        delete(deleteBuilder.prepare());
    }

}
