/*
 * ORMLite DAO for HonyarSlCustomScene rows keyed by Long. Beyond the inherited create, read,
 * update and delete calls, it adds one lookup of scenes by the deviceId column.
 */
package com.norvidor.rmt.db.dao;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.HonyarSlCustomScene;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class HonyarSlCustomSceneDao extends BaseDaoImpl<HonyarSlCustomScene, Long> {
	public HonyarSlCustomSceneDao(DatabaseHelper dataHelper) throws SQLException {
		super(dataHelper.getConnectionSource(), HonyarSlCustomScene.class);
	}

	public HonyarSlCustomSceneDao(ConnectionSource connectionSource, Class<HonyarSlCustomScene> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns every scene whose deviceId column equals the argument, or an empty list when none
	 * match. The int is compared against the column exactly as given.
	 */
	public List<HonyarSlCustomScene> querySceneByDeviceId(int deviceid) throws SQLException {
		QueryBuilder<HonyarSlCustomScene, Long> queryBuilder = queryBuilder();
		queryBuilder.where().eq("deviceId", deviceid);
		return query(queryBuilder.prepare());
	}
}
