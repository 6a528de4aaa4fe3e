/*
 * ORMLite DAO for M1NetRadioClassify rows keyed by Long. It adds only a transactional bulk upsert
 * to the inherited create, read, update and delete calls.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.M1NetRadioClassify;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class M1NetRadioClassifyDao extends BaseDaoImpl<M1NetRadioClassify, Long> {

    public M1NetRadioClassifyDao(DatabaseHelper dataHelper) throws SQLException {
        super(dataHelper.getConnectionSource(), M1NetRadioClassify.class);
    }

    public M1NetRadioClassifyDao(ConnectionSource connectionSource, Class<M1NetRadioClassify> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Each item goes through createOrUpdate, so ids already present are overwritten instead of
     * raising a duplicate-key error. Running the loop in one transaction means a failure on any
     * item rolls back the items written before it. An empty list writes nothing.
     */
    public void insertData(final List<M1NetRadioClassify> list) throws SQLException {
        TransactionManager.callInTransaction(connectionSource,
                new Callable<Void>() {
                    public Void call() throws Exception {
                        for (int i = 0; i < list.size(); i++) {
                            createOrUpdate(list.get(i));
                        }
                        return null;
                    }
                });
    }
}
