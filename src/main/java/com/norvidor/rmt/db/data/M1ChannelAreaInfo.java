/*
 * Holds three strings, ChannelAreas, ChannelNative and ChannelEnAreas, as a row of the
 * M1ChannelAreaInfo table accessed through M1ChannelAreaInfoDao.
 */
package com.norvidor.rmt.db.data;

import com.norvidor.rmt.db.dao.M1ChannelAreaInfoDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(daoClass = M1ChannelAreaInfoDao.class, tableName="M1ChannelAreaInfo")
public class M1ChannelAreaInfo implements Serializable{

	private static final long serialVersionUID = -3414669448668365170L;
	
	/**
	 * This field has no getter or setter. ORMLite sets the generated key by reflection on insert
	 * and on load, so other code cannot read it.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	
	/**
	 * ORMLite takes column names from field names by default, so the columns keep this
	 * capital-letter spelling.
	 */
	@DatabaseField
	private String ChannelAreas;
	
	@DatabaseField
	private String ChannelNative;
	
	@DatabaseField
	private String ChannelEnAreas;

	public String getChannelAreas() {
		return ChannelAreas;
	}

	public void setChannelAreas(String channelAreas) {
		ChannelAreas = channelAreas;
	}

	public String getChannelEnAreas() {
		return ChannelEnAreas;
	}

	public void setChannelEnAreas(String channelEnAreas) {
		ChannelEnAreas = channelEnAreas;
	}

	public String getChannelNative() {
		return ChannelNative;
	}

	public void setChannelNative(String channelNative) {
		ChannelNative = channelNative;
	}

}
