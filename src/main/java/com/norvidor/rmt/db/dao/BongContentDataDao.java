/*
 * Manages BongContentData rows keyed by bong id or device id: two bulk deletes and an ordered
 * read. Each method builds a single ORMLite statement and passes any SQLException to the caller.
 * BongDataDao builds one of these on its own connection source to remove a bong's content after
 * the bong row.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.BongContentData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class BongContentDataDao extends BaseDaoImpl<BongContentData, Long> {
	
	/**
	 * Constructor.
	 * 
	 * @param helper
	 *            Helper class to use.
	 * @throws java.sql.SQLException
	 *             Thrown by overridden constructor.
	 */
	public BongContentDataDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), BongContentData.class);
	}

	/**
	 * Constructor.
	 * 
	 * @param connectionSource
	 *            Connection source to use.
	 * @throws java.sql.SQLException
	 *             Thrown by overridden constructor.
	 */
	public BongContentDataDao(ConnectionSource connectionSource,
			Class<BongContentData> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Issues one DELETE for every row whose bongId matches; no matching rows is not an error.
	 */
	public void deleteBongContentByBongId(long bongId) throws SQLException {
		DeleteBuilder<BongContentData, Long> deleteBuilder = this.deleteBuilder();

		Where<BongContentData, Long> where = deleteBuilder.where();
		where.eq("bongId", bongId);
		
		PreparedDelete<BongContentData> prepareDelete = deleteBuilder.prepare();
		delete(prepareDelete);
	}

	/**
	 * Same as the bong delete but keyed on deviceId, removing every content row carrying that
	 * deviceId in one statement.
	 */
	public void deleteBongContentByDeviceId(long deviceID) throws SQLException {
		DeleteBuilder<BongContentData, Long> deleteBuilder = this.deleteBuilder();

		Where<BongContentData, Long> where = deleteBuilder.where();
		where.eq("deviceId", deviceID);
		
		PreparedDelete<BongContentData> prepareDelete = deleteBuilder.prepare();
		delete(prepareDelete);
	}
	
	public List<BongContentData> queryBongContentByBongId(long bongId) throws SQLException {
		QueryBuilder<BongContentData, Long> queryBuilder = this.queryBuilder();

		Where<BongContentData, Long> where = queryBuilder.where();
		where.eq("bongId", bongId);
		
		// Ascending on the order column, so content comes back in its stored sequence; for
		// example, orders 2, 0, 1 are returned as 0, 1, 2.
		queryBuilder.orderBy("order", true);

		PreparedQuery<BongContentData> prepareQuery = queryBuilder.prepare();
		return query(prepareQuery);
	}
	

}
