/*
 * ORMLite data access for SpminiPhoneChargeData rows keyed by a String id. A row is found either
 * by its mac column, where one match is expected, or by the boolean isSetEleProtect column, where
 * every match is returned.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class SpminiPhoneChargeDataDao extends BaseDaoImpl<SpminiPhoneChargeData, String> {

    public SpminiPhoneChargeDataDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), SpminiPhoneChargeData.class);
    }

    public SpminiPhoneChargeDataDao(ConnectionSource connectionSource, Class<SpminiPhoneChargeData> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public SpminiPhoneChargeData querySpminiPhoneChargeByMac(String mac) throws SQLException {
        QueryBuilder<SpminiPhoneChargeData, String> queryBuilder = queryBuilder();
        Where<SpminiPhoneChargeData, String> where = queryBuilder.where();
        where.eq("mac", mac);
        List<SpminiPhoneChargeData> list = query(queryBuilder.prepare());
        // Only the first match is returned and no ordering is set. A mac with no row gives null,
        // so callers must check for null before use.
        return !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * The argument is compared against the isSetEleProtect column. Passing true lists the rows
     * where that flag is set, and false lists the rows where it is not.
     */
    public List<SpminiPhoneChargeData> querySpminiPhoneChargeByIsSetPhoneCharge(boolean isSetEleProtect) throws SQLException {
        QueryBuilder<SpminiPhoneChargeData, String> queryBuilder = queryBuilder();
        Where<SpminiPhoneChargeData, String> where = queryBuilder.where();
        where.eq("isSetEleProtect", isSetEleProtect);
        return query(queryBuilder.prepare());
    }

}
