/*
 * ORMLite DAO for LastKey rows keyed by Long, with no methods of its own. All access goes through
 * the inherited BaseDaoImpl operations on the chosen connection source.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.LastKey;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class LastKeyDao extends BaseDaoImpl<LastKey, Long> {

    public LastKeyDao(DatabaseHelper dataHelper) throws SQLException {
        super(dataHelper.getConnectionSource(), LastKey.class);
    }

    public LastKeyDao(ConnectionSource connectionSource, Class<LastKey> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

}
