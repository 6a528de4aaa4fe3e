/*
 * Stores CodeData rows belonging to a button, identified by buttonId and ordered by an order
 * column. ButtonDataDao calls deleteCodeByButtonId whenever it removes a button, and insertData
 * writes a batch in one transaction. Every method passes SQLException to the caller.
 */
package com.norvidor.rmt.db.dao;

import android.util.Log;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.CodeData;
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

public class CodeDataDao extends BaseDaoImpl<CodeData, Long> {

	/**
	 * Constructor.
	 * 
	 * @param helper
	 *            Helper class to use.
	 * @throws java.sql.SQLException
	 *             Thrown by overridden constructor.
	 */
	public CodeDataDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), CodeData.class);
	}

	/**
	 * Constructor.
	 * 
	 * @param connectionSource
	 *            Connection source to use.
	 * @throws java.sql.SQLException
	 *             Thrown by overridden constructor.
	 */
	public CodeDataDao(ConnectionSource connectionSource,
			Class<CodeData> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Reuses the ordered lookup, copies the result into a new list, and deletes each code by id
	 * one statement at a time, outside any transaction. The id of each deleted code is logged only
	 * when RmtApplaction.isOverseas is true.
	 */
	public void deleteCodeByButtonId(long buttonId) throws SQLException {
		List<CodeData> codedatas = new ArrayList<CodeData>();
		codedatas.addAll(queryCodeByButtonId(buttonId));

		for (int j = 0; j < codedatas.size(); j++) {

			deleteById(codedatas.get(j).getId());
			if (RmtApplaction.isOverseas) {
				Log.i("---------->delete code", "id:" + codedatas.get(j).getId());
			}
		}

	}

	public List<CodeData> queryCodeByButtonId(long buttonId)
			throws SQLException {

		QueryBuilder<CodeData, Long> queryBuilder = this.queryBuilder();

		Where<CodeData, Long> where = queryBuilder.where();
		where.eq("buttonId", buttonId);
		// Ascending on order, so codes come back in stored sequence; deleteCodeByButtonId deletes
		// in this same order.
		queryBuilder.orderBy("order", true);
		PreparedQuery<CodeData> prepareQuery = queryBuilder.prepare();
		return query(prepareQuery);
	}
	
	/**
	 * 批量插入CodeData
	 * 
	 * @param codeDataList
	 * @throws SQLException
	 */
	public void insertData(final List<CodeData> codeDataList) throws SQLException{
		// Calls createOrUpdate for each item in one transaction: all items are written or none
		// are, and the failure is rethrown.
		TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for(int i=0; i<codeDataList.size();i++){
					CodeData codeData = codeDataList.get(i);
					createOrUpdate(codeData);
				}
				return null;
			}
		});
	}

}
