/*
 * ORMLite data access for SubIRTableData rows keyed by a Long id, each tied to a parent device
 * through deviceId. It reads rows by id order, by a fixed set of type codes, by parent device, or
 * by name keywords. It also removes a sub-device together with its dependent data: its row, two
 * icon files under the parent's MAC folder, and its button, shortcut, cloud-code and curtain rows
 * through DAOs that share this connection source. Last, it deletes a cloud-code file whose name is
 * derived from the parent MAC and the sub id.
 */
package com.norvidor.rmt.db.dao;

import android.text.TextUtils;

import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.HexUtils;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class SubIRTableDataDao extends BaseDaoImpl<SubIRTableData, Long> {

    public SubIRTableDataDao(DatabaseHelper databaseHelper) throws SQLException {
        super(databaseHelper.getConnectionSource(), SubIRTableData.class);
    }

    public SubIRTableDataDao(ConnectionSource connectionSource, Class<SubIRTableData> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }


    /**
     * @Title: queryAllorderById
     * @Description: 按id升序排列查询所有学习码
     */
    public List<SubIRTableData> queryAllorderById() throws SQLException {
        QueryBuilder<SubIRTableData, Long> queryBuilder = queryBuilder();
        // Sorts by ascending id. With no where clause, every row is returned.
        queryBuilder.orderBy("id", true);
        return query(queryBuilder.prepare());
    }

    /**
     * @Title: queryShareTemp
     * @Description: 查询所有可共享的码
     * @throws SQLException
     */
    public List<SubIRTableData> queryShareTemp() throws SQLException {
        QueryBuilder<SubIRTableData, Long> queryBuilder = queryBuilder();
        // Only rows with type 1, 3, 4, 5, 6 or 7 match. Type 2 and any other value are left out.
        Where<SubIRTableData, Long> where = queryBuilder.where();
        where.eq("type", 1).or().eq("type", 3).or().eq("type", 4).or().eq("type", 5).or()
                .eq("type", 6).or().eq("type", 7);
        return query(queryBuilder.prepare());
    }

    /**
     * @Description: 查询某个设备下的子设备列表
     */
    public List<SubIRTableData> queryRmSubDeviceByDeviceId(long deviceId) throws SQLException {
        QueryBuilder<SubIRTableData, Long> queryBuilder = queryBuilder();
        Where<SubIRTableData, Long> where = queryBuilder.where();
        where.eq("deviceId", deviceId);
        // An unknown deviceId gives an empty list. No order is set.
        return query(queryBuilder.prepare());
    }

    /**
     * @Description: 删除rm子设备，及其相关的按键数据
     * @param subIRTableData
     * @param manageDevice
     * 
     * @throws SQLException
     */
    public void deleteRmSubDevice(final ManageDevice manageDevice, final SubIRTableData subIRTableData)
            throws SQLException {
        // All row deletes share this transaction, but the file deletions are not transactional. A
        // throw after a file is deleted rolls back the rows while the file stays deleted.
        TransactionManager.callInTransaction(this.connectionSource, new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                // 删除子设备信息
                deleteById(subIRTableData.getId());
                // 删除子设备图片
                FileUtils.deleteFile(new File(Settings.DEVICE_ICON_PATH + File.separator + manageDevice.getDeviceMac() + File.separator
                        + subIRTableData.getId() + ".png"));
                // 删除子设备图标
                FileUtils.deleteFile(new File(Settings.DEVICE_ICON_PATH + File.separator + manageDevice.getDeviceMac() + File.separator
                        + subIRTableData.getIcon()));
                // Both DAOs are built on this DAO's connection source, so their deletes run inside
                // the same transaction.
                ButtonDataDao button = new ButtonDataDao(connectionSource, ButtonData.class);
                // Shortcuts are matched with the parent device's id as deviceId and the sub-device
                // id as action, so only a shortcut stored with that exact pair is removed.
                ShortcutDataDao shortcutDataDao = new ShortcutDataDao(connectionSource, ShortcutData.class);
                // 删除按键中被删掉的子设备
                button.deleteButtonBysubId(manageDevice.getDeviceMac(), subIRTableData.getId());
                // 删除设备界面的快捷方式
                shortcutDataDao.deleteShortcut(manageDevice.getId(), subIRTableData.getId());
                // 删除子设备的云码
                CloudCodeDataDao cloudCodeDataDao = new CloudCodeDataDao(connectionSource, CloudCodeData.class);
                cloudCodeDataDao.deleteCloudCodeBySubIrId(subIRTableData.getId());
                
                RmCurtainDataDao rmCurtainDataDao = new RmCurtainDataDao(connectionSource, RmCurtainData.class);
                // Curtain rows are matched by their subIRId column, and the returned delete count
                // is not used.
                rmCurtainDataDao.deleteRmCurtainDataBySubIrId(subIRTableData.getId());
                
                // 文件名: 去掉冒号的Mac地址后段拼接子设备id的16进制，再转成10进制
                String starTerminal = null;
                // This assumes the MAC has twelve hex digits once the colons are removed. The
                // larger the id, the more hex digits it takes and the shorter the MAC tail kept.
                // From 0x100 to 0xFFF, Integer.toHexString gives three digits, which join the last
                // three MAC digits. Above 0xFFF, the id's four or more digits join the last two
                // MAC digits. Example: MAC tail EFF and id 0x123 give EFF123, which parsed as base
                // 16 is 15724835, the file name.
                if (subIRTableData.getId() <= 0xFF) {
                    // For ids up to 0xFF, the HexUtils.toHex output is appended to the last four
                    // hex digits of the colon-free MAC, which substring(8) keeps.
                    String id = HexUtils.toHex((int) subIRTableData.getId());
                    starTerminal = manageDevice.getDeviceMac().replaceAll(":", "").substring(8) + id;
                    starTerminal = Integer.parseInt(starTerminal, 16) + "";
                } else if (subIRTableData.getId() <= 0xFFF) {
                    String id = Integer.toHexString((int) subIRTableData.getId());
                    starTerminal = manageDevice.getDeviceMac().replaceAll(":", "").substring(9) + id;
                    starTerminal = Integer.parseInt(starTerminal, 16) + "";
                } else {
                    String id = Integer.toHexString((int) subIRTableData.getId());
                    starTerminal = manageDevice.getDeviceMac().replaceAll(":", "").substring(10) + id;
                    // Integer.parseInt throws NumberFormatException when the joined hex is larger
                    // than Integer.MAX_VALUE. That exception rolls back the row deletes of this
                    // transaction.
                    starTerminal = Integer.parseInt(starTerminal, 16) + "";
                }
                String patch = Settings.CLOUD_CODE_PATH + File.separator + starTerminal;
                // The existence check skips the delete when no cloud-code file was saved for this
                // sub-device.
                if (FileUtils.fileExists(patch)) {
                    FileUtils.deleteFile(new File(patch));
                }
                return null;
            }
        });
    }

    /**
     * @Title: queryRmSubDeviceBySubName
     * @Description: 通过搜索关键字查询设备名称
     * @param keyName1
     * @param keyName2
     * @throws SQLException
     */
    public List<SubIRTableData> queryRmSubDeviceBySubName(String keyName1, String keyName2)
            throws SQLException {
        QueryBuilder<SubIRTableData, Long> queryBuilder = queryBuilder();
        // The where builder stays null when keyName2 is empty, and neither branch below touches it
        // then. The query therefore has no WHERE clause, and keyName1 given alone is ignored.
        Where<SubIRTableData, Long> where = TextUtils.isEmpty(keyName2) ? null : queryBuilder.where();
        // With both keywords set, the name must contain both. With only keyName2, it must contain
        // that one. With keyName2 empty, every entry is returned. SelectArg binds the values, but
        // % and _ in a keyword still act as LIKE wildcards.
        if (!TextUtils.isEmpty(keyName1) && !TextUtils.isEmpty(keyName2)) {
            where.like("name", new SelectArg("%" + keyName1 + "%"));
            where.and();
            where.like("name", new SelectArg("%" + keyName2 + "%"));
        } else if (!TextUtils.isEmpty(keyName2)) {
            where.like("name", new SelectArg("%" + keyName2 + "%"));
        }
        return query(queryBuilder.prepare());
    }
}
