package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class DeviceRelateDao extends BaseDaoImpl<DeviceRelateData, Long> {

    /**
     * Constructor.
     *
     * @param helper Helper class to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public DeviceRelateDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), DeviceRelateData.class);
    }

    /**
     * Constructor.
     *
     * @param connectionSource Connection source to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public DeviceRelateDao(ConnectionSource connectionSource, Class<DeviceRelateData> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
    
    /**
     * 清空DeviceRelate表
     * @throws SQLException
     */
    public void clearTable() throws SQLException{
        // Rows are deleted one by one in a single transaction. Either the table ends empty or, on
        // any failure, nothing is removed and the SQLException propagates.
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                List<DeviceRelateData> list = queryForAll();
                for (DeviceRelateData obj : list) {
                    delete(obj);
                }
                return null;
            }
        });
    }

}
