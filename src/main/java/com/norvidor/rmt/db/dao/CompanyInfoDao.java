package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.CompanyInfo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * DAO for CompanyInfo rows, keyed by a String id rather than the Long used by the other DAOs here.
 * It adds no queries beyond the base ones.
 */
public class CompanyInfoDao extends BaseDaoImpl<CompanyInfo, String> {

    /**
     * Constructor.
     *
     * @param helper Helper class to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public CompanyInfoDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), CompanyInfo.class);
    }

    /**
     * Constructor.
     *
     * @param connectionSource Connection source to use.
     * @throws java.sql.SQLException Thrown by overridden constructor.
     */
    public CompanyInfoDao(ConnectionSource connectionSource, Class<CompanyInfo> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
