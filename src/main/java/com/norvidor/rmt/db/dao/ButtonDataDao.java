/*
 * Manages ButtonData rows, the buttons of one sub-IR entry found by subIRId, with lookups by index
 * and ordering, batch inserts and cascading deletes. Deleting a button also removes its CodeData
 * rows through CodeDataDao and, when it has one, its background image file stored under
 * Settings.DEVICE_DATA_PATH in a folder named by the devInfo argument. Every method passes
 * SQLException to the caller; the deletes run without a transaction, while insertData uses one.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ButtonDataDao extends BaseDaoImpl<ButtonData, Long> {

    /**
     * Constructor.
     *
     * @param helper Helper class to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public ButtonDataDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), ButtonData.class);
    }

    /**
     * Constructor.
     *
     * @param connectionSource Connection source to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public ButtonDataDao(ConnectionSource connectionSource, Class<ButtonData> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Deletes every button for the sub-IR id along with its codes and background file. The buttons
     * are copied into a new list first, then for each one the row, its codes and its file are
     * removed in that order; an exception part way stops the loop with earlier buttons already
     * gone.
     */
    public void deleteButtonBysubId(String devInfo, long subId) throws SQLException {

        List<ButtonData> buttonlists = new ArrayList<ButtonData>();
        buttonlists.addAll(queryButtonBySubId(subId));
        CodeDataDao mCodeDataDao = new CodeDataDao(connectionSource, CodeData.class);
        for (int i = 0; i < buttonlists.size(); i++) {
            deleteById(buttonlists.get(i).getId());
            mCodeDataDao.deleteCodeByButtonId(buttonlists.get(i).getId());
            if (buttonlists.get(i).getBackground() != null && buttonlists.get(i).getBackground().length() > 0) {
                // The path joins DEVICE_DATA_PATH, devInfo and the background name with the
                // platform separator; for devInfo "abc" and background "bg.png" it ends in
                // abc/bg.png. A null or empty background skips this step.
                FileUtils.deleteFile(new File(Settings.DEVICE_DATA_PATH + File.separator + devInfo + File.separator + buttonlists.get(i).getBackground()));
            }

        }
    }


    /**
     * Single-button form of the cascade above: row, then codes, then background file under the
     * devInfo folder.
     */
    public void deleteButtonById(String devInfo, ButtonData mButtonData) throws SQLException {

        deleteById(mButtonData.getId());
        CodeDataDao mCodeDataDao = new CodeDataDao(connectionSource, CodeData.class);
        mCodeDataDao.deleteCodeByButtonId(mButtonData.getId());

        if (mButtonData.getBackground() != null && mButtonData.getBackground().length() > 0) {
            FileUtils.deleteFile(new File(Settings.DEVICE_DATA_PATH + File.separator + devInfo + File.separator + mButtonData.getBackground()));

        }

    }

    /**
     * All buttons for the sub-IR id, in whatever order the database returns them.
     */
    public List<ButtonData> queryButtonBySubId(long subId) throws SQLException {

        QueryBuilder<ButtonData, Long> queryBuilder = this.queryBuilder();

        Where<ButtonData, Long> where = queryBuilder.where();
        where.eq("subIRId", subId);
        PreparedQuery<ButtonData> prepareQuery = queryBuilder.prepare();
        return query(prepareQuery);
    }

    /**
     * queryCoustomButtonBySubId:查询所有的按钮(带排序).
     *
     * @param subId
     * @return List<ButtonData>
     */
    public List<ButtonData> queryCoustomButtonBySubId(long subId) throws SQLException {

        QueryBuilder<ButtonData, Long> queryBuilder = this.queryBuilder();

        Where<ButtonData, Long> where = queryBuilder.where();
        where.eq("subIRId", subId);
        // Sorts ascending on the order column, unlike queryButtonBySubId, which sets no order.
        queryBuilder.orderBy("order", true);
        PreparedQuery<ButtonData> prepareQuery = queryBuilder.prepare();
        return query(prepareQuery);
    }

    //检测是否有该数据
    public ButtonData checkButtonExist(long subId, int keybit) throws SQLException {

        QueryBuilder<ButtonData, Long> queryBuilder = this.queryBuilder();
        Where<ButtonData, Long> where = queryBuilder.where();
        where.eq("subIRId", subId);
        where.and();
        where.eq("index", keybit);

        PreparedQuery<ButtonData> prepareQuery = queryBuilder.prepare();
        List<ButtonData> buttondatas = query(prepareQuery);
        // Returns the first button with this subIRId and index, or null when the query yields
        // either null or an empty list.
        if (buttondatas == null || buttondatas.isEmpty()) {
            return null;
        } else {
            return buttondatas.get(0);
        }

    }

    /**
     * Same filter as checkButtonExist but with a long key; the results are copied into a new list
     * before the empty check, and the first match or null is returned.
     */
    public ButtonData queryButtonBySubId(long subId, long key_bit) throws SQLException {

        QueryBuilder<ButtonData, Long> queryBuilder = this.queryBuilder();
        Where<ButtonData, Long> where = queryBuilder.where();
        where.eq("subIRId", subId);
        where.and();
        where.eq("index", key_bit);
        List<ButtonData> buttondatas = new ArrayList<ButtonData>();
        buttondatas.addAll(query(queryBuilder.prepare()));
        if (buttondatas.isEmpty()) {
            return null;
        } else {
            return buttondatas.get(0);
        }
    }

    /**
     * Strictly greater than: for index 5 it returns buttons with index 6 and up, but not 5.
     */
    public List<ButtonData> queryTvCustomButton(long subId, int index) throws SQLException {

        QueryBuilder<ButtonData, Long> queryBuilder = this.queryBuilder();
        Where<ButtonData, Long> where = queryBuilder.where();
        where.eq("subIRId", subId);
        where.and();
        where.gt("index", index);

        PreparedQuery<ButtonData> prepareQuery = queryBuilder.prepare();
        return query(prepareQuery);
    }


    public List<ButtonData> queryCoustomButtonBySubIdOrderByIndex(long subId) throws SQLException {

        QueryBuilder<ButtonData, Long> queryBuilder = this.queryBuilder();

        Where<ButtonData, Long> where = queryBuilder.where();
        where.eq("subIRId", subId);
        // Ascending on index instead of order; for example, indexes 3, 1, 2 come back as 1, 2, 3.
        queryBuilder.orderBy("index", true);
        PreparedQuery<ButtonData> prepareQuery = queryBuilder.prepare();
        return query(prepareQuery);
    }

    /**
     * 比较index_field字段进行列表查询，index_field应为int类型
     *
     * @param subId
     * @param index_field
     * @return List<ButtonData>
     * @throws SQLException
     */
    public List<ButtonData> queryButtonByAcCustom(long subId, int index_field) throws SQLException {
        // Inclusive bound, unlike queryTvCustomButton: for index_field 5, buttons with index 5 are
        // included.
        QueryBuilder<ButtonData, Long> queryBuilder = queryBuilder();
        Where<ButtonData, Long> where = queryBuilder.where();
        where.eq("subIRId", subId);
        where.and();
        where.ge("index", index_field);

        PreparedQuery<ButtonData> prepareQuery = queryBuilder.prepare();
        return query(prepareQuery);
    }

    /**
     * 批量插入ButtonData
     *
     * @param buttonDataList
     * @throws SQLException
     */
    public void insertData(final List<ButtonData> buttonDataList) throws SQLException {
        // Each item is inserted or updated by its id inside one transaction, so either every item
        // is written or, on any failure, none are and the error is rethrown.
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (int i = 0; i < buttonDataList.size(); i++) {
                    ButtonData buttonData = buttonDataList.get(i);
                    createOrUpdate(buttonData);
                }
                return null;
            }
        });
    }

}
