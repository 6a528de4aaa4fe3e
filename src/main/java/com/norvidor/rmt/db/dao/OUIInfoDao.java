/*
 * DAO over OUIInfo rows keyed by their MAC string. It is built on the OUI database helper rather
 * than the main one and adds a single lookup by MAC.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.OUIDatabaseHelper;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class OUIInfoDao extends BaseDaoImpl<OUIInfo, String> {

    public OUIInfoDao(OUIDatabaseHelper dataHelper) throws SQLException {
        super(dataHelper.getConnectionSource(), OUIInfo.class);
    }

    public OUIInfoDao(ConnectionSource connectionSource, Class<OUIInfo> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Matches the MAC column exactly and returns the first hit, or null when there is none. MAC is
     * the table's id, so at most one row can match.
     */
    public OUIInfo getInfoByMac(String mac) throws SQLException {
        QueryBuilder<OUIInfo, String> queryBuilder = queryBuilder();
        queryBuilder.where().eq("MAC", mac);
        List<OUIInfo> oiuInfos = query(queryBuilder.prepare());
        if (!oiuInfos.isEmpty()) {
            return oiuInfos.get(0);
        } else {
            return null;
        }
    }

}
