/*
 * Stores managed devices keyed by Long and answers device-type questions about them. It supports
 * lookup by MAC, OR-queries over fixed sets of SP and RM codes from DeviceType, exact-type queries
 * and strict range queries on the deviceType column. deleteDevice removes, in one transaction, the
 * device row, its icon and data files, then either its RM sub-device rows with their cached images
 * or its shortcuts, and finally its relation row. Sibling DAOs are built on the same connection
 * source so their work joins that transaction. clearTable reuses deleteDevice for each stored
 * device.
 */
package com.norvidor.rmt.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class ManageDeviceDao extends BaseDaoImpl<ManageDevice, Long> {

    public ManageDeviceDao(DatabaseHelper dataHelper) throws SQLException {
        super(dataHelper.getConnectionSource(), ManageDevice.class);
    }

    public ManageDeviceDao(ConnectionSource connectionSource, Class<ManageDevice> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns the first device whose deviceMac equals the argument, or null when none does. If
     * several rows share a MAC, which one comes first depends on the database's row order.
     */
    public ManageDevice getDeviceByMac(String macAddress) throws SQLException {
        QueryBuilder<ManageDevice, Long> queryBuilder = queryBuilder();
        queryBuilder.where().eq("deviceMac", macAddress);
        List<ManageDevice> deviceList = query(queryBuilder.prepare());
        if (!deviceList.isEmpty()) {
            return deviceList.get(0);
        } else {
            return null;
        }
    }

    /**
     * ORs together ten exact deviceType codes, and a device is returned if its type is any one of
     * them. A new SP variant appears here only once its code is added to this chain.
     */
    public List<ManageDevice> querySp() throws SQLException {
        QueryBuilder<ManageDevice, Long> queryBuilder = queryBuilder();
        Where<ManageDevice, Long> where = queryBuilder.where();
        where.eq("deviceType", DeviceType.SP1);
        where.or();
        where.eq("deviceType", DeviceType.SP2);
        where.or();
        where.eq("deviceType", DeviceType.SP_MINI);
        where.or();
        where.eq("deviceType", DeviceType.SP_MINI_V2);
        where.or();
        where.eq("deviceType", DeviceType.SP_MINI_HYC);
        where.or();
        where.eq("deviceType", DeviceType.SP3S_EU);
        where.or();
        where.eq("deviceType", DeviceType.SP3S_US);
        where.or();
        where.eq("deviceType", DeviceType.SP_MINI_PLUS2);
        where.or();
        where.eq("deviceType", DeviceType.SP_MINI_CC);
        where.or();
        where.eq("deviceType", DeviceType.SP_MINI_PLUS);
        return query(queryBuilder.prepare());
    }

    /**
     * ORs together fifteen RM codes, from RM1 through the RM2 and RM_MINI variants. A type missing
     * from this chain is not returned, even if it belongs to the same family elsewhere.
     */
    public List<ManageDevice> queryRm() throws SQLException {
        QueryBuilder<ManageDevice, Long> queryBuilder = queryBuilder();
        Where<ManageDevice, Long> where = queryBuilder.where();
        where.eq("deviceType", DeviceType.RM1);
        where.or();
        where.eq("deviceType", DeviceType.RM2);
        where.or();
        where.eq("deviceType", DeviceType.RM2_HOME_PLUS);
        where.or();
        where.eq("deviceType", DeviceType.RM2_HOME_PLUS_GDT);
        where.or();
        where.eq("deviceType", DeviceType.RM2_PRO_PLUS);
        where.or();
        where.eq("deviceType", DeviceType.RM2_PRO_PLUS_HYC);
        where.or();
        where.eq("deviceType", DeviceType.RM2_PRO_PLUS_BL);
        where.or();
        where.eq("deviceType", DeviceType.RM2_PRO_PP);
        where.or();
        where.eq("deviceType", DeviceType.RM2_PRO_PLUS2);
        where.or();
        where.eq("deviceType", DeviceType.RM2_PRO_PLUS_300);
        where.or();
        where.eq("deviceType", DeviceType.RM2_PRO_PLUS3);
        where.or();
        where.eq("deviceType", DeviceType.RM2_PRO_PLUS_R1);
        where.or();
        where.eq("deviceType", DeviceType.RM_MINI);
        where.or();
        where.eq("deviceType", DeviceType.RM_MINI_SHATE);
        where.or();
        where.eq("deviceType", DeviceType.RM_MINI_R2);
        return query(queryBuilder.prepare());
    }

    /**
     * Returns all devices whose deviceType equals the given code exactly, or an empty list when
     * none do.
     */
    public List<ManageDevice> getDeviceList(int deviceType) throws SQLException {
        QueryBuilder<ManageDevice, Long> queryBuilder = queryBuilder();
        queryBuilder.where().eq("deviceType", deviceType);
        return query(queryBuilder.prepare());
    }

    /**
     * Both bounds are strict, 0 < deviceType < 10000, so types 1 through 9999 qualify. Types 0,
     * 10000 and any negative type are excluded.
     */
    public List<ManageDevice> getV1Device() throws SQLException {
        QueryBuilder<ManageDevice, Long> queryBuilder = queryBuilder();
        Where<ManageDevice, Long> where = queryBuilder.where();
        where.lt("deviceType", 10000);
        where.and();
        where.gt("deviceType", 0);
        return query(queryBuilder.prepare());
    }

    /**
     * Applies only the upper bound, so 0 and negative types are included too. The result is a
     * superset of getV1Device.
     */
    public List<ManageDevice> getV1DeviceAboutS1() throws SQLException {
        QueryBuilder<ManageDevice, Long> queryBuilder = queryBuilder();
        Where<ManageDevice, Long> where = queryBuilder.where();
        where.lt("deviceType", 10000);
        return query(queryBuilder.prepare());
    }

    /**
     * Both bounds are strict, so devices whose type equals MIN_OEM_V2_TYPE or MAX_OEM_V2_TYPE are
     * left out.
     */
    public List<ManageDevice> getOemV2Device() throws SQLException {
        QueryBuilder<ManageDevice, Long> queryBuilder = queryBuilder();
        Where<ManageDevice, Long> where = queryBuilder.where();
        where.lt("deviceType", DeviceType.MAX_OEM_V2_TYPE);
        where.and();
        where.gt("deviceType", DeviceType.MIN_OEM_V2_TYPE);
        return query(queryBuilder.prepare());
    }

    /**
     * Both bounds are strict, so SP_MINI2_OEM_MIN and SP_MINI2_OEM_MAX themselves never match.
     */
    public List<ManageDevice> getOemSpminiV2Device() throws SQLException {
        QueryBuilder<ManageDevice, Long> queryBuilder = queryBuilder();
        Where<ManageDevice, Long> where = queryBuilder.where();
        where.lt("deviceType", DeviceType.SP_MINI2_OEM_MAX);
        where.and();
        where.gt("deviceType", DeviceType.SP_MINI2_OEM_MIN);
        return query(queryBuilder.prepare());
    }


    /**
     * delete by id
     */
    public void deleteDevice(final Context context, final ManageDevice device) throws SQLException {
        // The cascade runs in one transaction, so a failing DAO call rolls back the row deletions
        // made before it. The two file deletions are plain filesystem calls and are not undone by
        // a rollback.
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ManageDevice delDevice = device;
                // Removes the device row by its id first. The same in-memory object still supplies
                // the id and MAC for every dependent delete below.
                deleteById(delDevice.getId());
                // The icon lives at DEVICE_ICON_PATH/<mac>.png and the per-device data at
                // DEVICE_DATA_PATH/<mac>. Both are keyed by MAC, not by row id.
                FileUtils.deleteFile(new File(Settings.DEVICE_ICON_PATH + File.separator + delDevice.getDeviceMac() + ".png"));
                FileUtils.deleteFile(new File(Settings.DEVICE_DATA_PATH + File.separator + delDevice.getDeviceMac()));
                // RM1 and the types DeviceType.isRm2Serials accepts take the sub-IR branch; every
                // other type takes the shortcut branch.
                if (delDevice.getDeviceType() == DeviceType.RM1 || DeviceType.isRm2Serials(delDevice.getDeviceType())) {
                    // Built on this DAO's connection source so its query and deletes share the
                    // open transaction.
                    SubIRTableDataDao subIRTableDataDao = new SubIRTableDataDao(connectionSource, SubIRTableData.class);
                    List<SubIRTableData> subIRList = subIRTableDataDao.queryRmSubDeviceByDeviceId(delDevice.getId());
                    for (SubIRTableData subIRTableData : subIRList) {
                        // Evicts each sub-device image from the image cache, at
                        // DEVICE_DATA_PATH/<mac>/<icon>, before its row is removed.
                        ImageHelper.getInstance(context).removeCache(Settings.DEVICE_DATA_PATH + File.separator + delDevice.getDeviceMac() + File.separator + subIRTableData.getIcon());
                        subIRTableDataDao.deleteRmSubDevice(delDevice, subIRTableData);
                    }
                } else {
                    ShortcutDataDao shortcutDataDao = new ShortcutDataDao(connectionSource, ShortcutData.class);
                    shortcutDataDao.deleteShortcut(delDevice.getId(), 0L);
                }
                // Runs for both branches. It deletes the relation row whose primary key equals the
                // device's id.
                DeviceRelateDao relateDao = new DeviceRelateDao(connectionSource, DeviceRelateData.class);
                relateDao.deleteById(delDevice.getId());
                return null;
            }
        });
    }

    /**
     * Sends each row through deleteDevice, so files, sub-devices, shortcuts and relations are
     * removed along with the device rows. The outer transaction wraps the whole loop.
     */
    public void clearTable(final Context context) throws SQLException {
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (ManageDevice device : queryForAll()) {
                    deleteDevice(context, device);
                }
                return null;
            }
        });
    }

    public List<ManageDevice> queryLikeName(String name, String name_cn) throws SQLException {
        QueryBuilder<ManageDevice, Long> queryBuilder = queryBuilder();
        // A where clause is started only when name_cn has text. When name_cn is empty, neither
        // branch runs and the query returns every device, whatever name holds.
        Where<ManageDevice, Long> where = TextUtils.isEmpty(name_cn) ? null : queryBuilder.where();
        // When both are given, both substrings must appear in deviceName. For example, name
        // "Living" and name_cn "TV" match "Living Room TV" but not "Bedroom TV". When only name_cn
        // is given, that substring alone is required.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name_cn)) {
            where.like("deviceName", "%" + name + "%");
            where.and();
            where.like("deviceName", "%" + name_cn + "%");
        } else if (!TextUtils.isEmpty(name_cn)) {
            where.like("deviceName", "%" + name_cn + "%");
        }
        return query(queryBuilder.prepare());
    }

}
