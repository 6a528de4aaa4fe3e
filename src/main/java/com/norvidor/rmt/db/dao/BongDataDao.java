/*
 * Reads BongData rows by trigger type and deletes bongs together with their content rows held by
 * BongContentDataDao. clearTable walks every bong through deleteBongByBongId inside one
 * transaction, so if any step fails the whole clear rolls back.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.BongContentData;
import com.norvidor.rmt.db.data.BongData;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class BongDataDao extends BaseDaoImpl<BongData, Long> {
	
	/**
	 * Constructor.
	 * 
	 * @param helper
	 *            Helper class to use.
	 * @throws java.sql.SQLException
	 *             Thrown by overridden constructor.
	 */
	public BongDataDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), BongData.class);
	}

	/**
	 * Constructor.
	 * 
	 * @param connectionSource
	 *            Connection source to use.
	 * @throws java.sql.SQLException
	 *             Thrown by overridden constructor.
	 */
	public BongDataDao(ConnectionSource connectionSource,
			Class<BongData> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns all bongs whose trigger column equals the given type, in no set order.
	 */
	public List<BongData> queryBongDataByBongTrigger(int bongTriggerType) throws SQLException {
		QueryBuilder<BongData, Long> queryBuilder = this.queryBuilder();

		Where<BongData, Long> where = queryBuilder.where();
		where.eq("trigger", bongTriggerType);

		PreparedQuery<BongData> prepareQuery = queryBuilder.prepare();
		return query(prepareQuery);
	}
	
	/**
	 * Deletes the bong and all of its content entries.
	 */
	public void deleteBongByBongId(BongData bongData) throws SQLException {
		// The bong row goes first, then its content; called outside a transaction, a failure in
		// the second step leaves the content rows without their bong.
		deleteById(bongData.getId());
		// A fresh content DAO on the same connection source is built for each call.
		BongContentDataDao bongContentDataDao = new BongContentDataDao(connectionSource, BongContentData.class);
		bongContentDataDao.deleteBongContentByBongId(bongData.getId());
	}
	
	public void clearTable() throws SQLException{
		TransactionManager.callInTransaction(connectionSource, new Callable<Void>(){
			@Override
			public Void call() throws Exception {
				// Loads all bongs into memory before deleting, so the deletes in the loop do not
				// affect the list being walked.
				List<BongData> bongDatas = queryForAll();
				for(BongData bongData: bongDatas){
					deleteBongByBongId(bongData);
				}
				return null;
			}
		});
	}

}
