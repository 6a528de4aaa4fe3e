/*
 * Holds one channel record, made of two long values and eight strings, as a row in the
 * M1NetRadioInfo table accessed through M1NetRadioInfoDao. Fields map one to one onto columns
 * named exactly like the capitalised fields. Every accessor simply stores or returns the value.
 */
package com.norvidor.rmt.db.data;

import com.norvidor.rmt.db.dao.M1NetRadioInfoDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(daoClass = M1NetRadioInfoDao.class, tableName="M1NetRadioInfo")
public class M1NetRadioInfo implements Serializable{

	private static final long serialVersionUID = -4008599014416250148L;

	/**
	 * This key is generated on insert and set by ORMLite through reflection. It has no accessors,
	 * so ChannelID is the only identifier other code can read here.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	
	/**
	 * This value is separate from the generated id and carries no unique constraint, so two rows
	 * may hold the same ChannelID.
	 */
	@DatabaseField
	private long ChannelID;
	
	@DatabaseField
	private long ChannelHeat;
	
	@DatabaseField
	private String ChannelEnName;
	
	@DatabaseField
	private String ChannelAddress;
	
	@DatabaseField
	private String ChannelName;
	
	/**
	 * It has the same column name as in M1ChannelAreaInfo, but nothing here links the two tables.
	 */
	@DatabaseField
	private String ChannelEnAreas;
	
	@DatabaseField
	private String FMChannelName;
	
	@DatabaseField
	private String ChannelType;
	
	/**
	 * The value is kept as a String rather than a boolean, so any text is stored as given.
	 */
	@DatabaseField
	private String ChannelAvailable;
	
	@DatabaseField
	private String ChannelNative;

	public long getChannelID() {
		return ChannelID;
	}

	public void setChannelID(long channelID) {
		ChannelID = channelID;
	}

	public long getChannelHeat() {
		return ChannelHeat;
	}

	public void setChannelHeat(long channelHeat) {
		ChannelHeat = channelHeat;
	}

	public String getChannelEnName() {
		return ChannelEnName;
	}

	public void setChannelEnName(String channelEnName) {
		ChannelEnName = channelEnName;
	}

	public String getChannelAddress() {
		return ChannelAddress;
	}

	public void setChannelAddress(String channelAddress) {
		ChannelAddress = channelAddress;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	public String getChannelEnAreas() {
		return ChannelEnAreas;
	}

	public void setChannelEnAreas(String channelEnAreas) {
		ChannelEnAreas = channelEnAreas;
	}

	public String getFMChannelName() {
		return FMChannelName;
	}

	public void setFMChannelName(String fMChannelName) {
		FMChannelName = fMChannelName;
	}

	public String getChannelType() {
		return ChannelType;
	}

	public void setChannelType(String channelType) {
		ChannelType = channelType;
	}

	public String getChannelAvailable() {
		return ChannelAvailable;
	}

	public void setChannelAvailable(String channelAvailable) {
		ChannelAvailable = channelAvailable;
	}

	public String getChannelNative() {
		return ChannelNative;
	}

	public void setChannelNative(String channelNative) {
		ChannelNative = channelNative;
	}
	
	
}
