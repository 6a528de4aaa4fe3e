/*
 * Keeps one long and six int settings, subIRId, status, mode, tem, windIrect, windSpeed and
 * windSweeper, plus a codeName, as one row of cloudCodeTable accessed through CloudCodeDataDao.
 * Each setter stores its argument as given and each getter returns it. No ranges or combinations
 * are checked.
 */
package com.norvidor.rmt.db.data;

import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(daoClass = CloudCodeDataDao.class, tableName="cloudCodeTable")
public class CloudCodeData implements Serializable {

	private static final long serialVersionUID = -3422650140340572800L;

	/**
	 * The database assigns this key when the row is created, and ORMLite writes it back into this
	 * field.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	
	/**
	 * This is a plain long column, not declared as foreign. Several rows may share a value, and
	 * ORMLite checks nothing about it.
	 */
	@DatabaseField
	private long subIRId;
	@DatabaseField
	private int status;
	@DatabaseField
	private int mode;
	@DatabaseField
	private int tem;
	@DatabaseField
	private int windIrect;
	@DatabaseField
	private int windSpeed;
	@DatabaseField
	private int windSweeper;
	@DatabaseField
	private String codeName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getSubIRId() {
		return subIRId;
	}

	public void setSubIRId(long subIRId) {
		this.subIRId = subIRId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getTem() {
		return tem;
	}

	public void setTem(int tem) {
		this.tem = tem;
	}

	public int getWindIrect() {
		return windIrect;
	}

	public void setWindIrect(int windIrect) {
		this.windIrect = windIrect;
	}

	public int getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(int windSpeed) {
		this.windSpeed = windSpeed;
	}

	public int getWindSweeper() {
		return windSweeper;
	}

	public void setWindSweeper(int windSweeper) {
		this.windSweeper = windSweeper;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	
}
