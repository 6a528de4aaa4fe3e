/*
 * Looks up Account3partData rows by bl_userid, alone or together with third_part_openid, and
 * clears the table. The pair lookup also trims the table, deleting every matching row past the
 * first, so later lookups for the same pair find a single row. Both lookups catch SQLException,
 * print it and return null. The pair lookup also returns null when nothing matches, while the
 * single-user lookup then returns an empty list.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.Account3partData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Account3partDao extends BaseDaoImpl<Account3partData, Long> {
    /**
     * Constructor.
     *
     * @param helper Helper class to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public Account3partDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), Account3partData.class);
    }

    /**
     * Constructor.
     *
     * @param connectionSource Connection source to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public Account3partDao(ConnectionSource connectionSource, Class<Account3partData> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns every row for the given bl_userid, an empty list if none match, or null if the query
     * throws.
     */
    public ArrayList<Account3partData> query(String mSubUserNmae) {

        ArrayList<Account3partData> result = null;

        QueryBuilder<Account3partData, Long> queryBuilder = queryBuilder();
        Where<Account3partData, Long> where = queryBuilder.where();
        try {
            where = where.eq("bl_userid", mSubUserNmae);
            PreparedQuery<Account3partData> prepare = queryBuilder.prepare();
            result = (ArrayList<Account3partData>) query(prepare);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 3rd accounts item should be only one; surplus duplicates are deleted.
     */
    public Account3partData query(String ml, String third_id) {
        Account3partData result = null;
        List<Account3partData> results;

        QueryBuilder<Account3partData, Long> queryBuilder = queryBuilder();
        Where<Account3partData, Long> where = queryBuilder.where();
        try {
            where = where.eq("bl_userid", ml).and().eq("third_part_openid", third_id);
            PreparedQuery<Account3partData> prepare = queryBuilder.prepare();
            results = query(prepare);
            if (results.size() == 0) {

            } else if (results.size() == 1) {
                result = results.get(0);
            } else if (results.size() > 1) {

                // With, say, three matches, rows at indexes 1 and 2 are deleted and row 0 is
                // returned; no ordering is set, so which row survives depends on the order the
                // database returns them.
                for (int i = 1; i < results.size(); i++) {
                    delete(results.get(i));
                }
                result = results.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void clearTable() throws SQLException{
        // Deletes all rows inside one transaction, so a failure rolls back every delete and is
        // rethrown.
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                List<Account3partData> accounts3partList = queryForAll();
                for (Account3partData account3part : accounts3partList) {
                    delete(account3part);
                }
                return null;
            }
        });
    }

}
