/*
 * Describes one step, made of an action value, a delay and a position, tied to a bongId and a
 * deviceId and stored in bongContentTable through BongContentDataDao. The execution state uses the
 * four EXECUT_ constants and lives only in memory.
 */
package com.norvidor.rmt.db.data;

import com.norvidor.rmt.db.dao.BongContentDataDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(daoClass = BongContentDataDao.class, tableName="bongContentTable")
public class BongContentData implements Serializable {
	private static final long serialVersionUID = 1263625455879168080L;
	public static final int EXECUT_NONE = 0;//没有执行
	public static final int EXECUT_ING = 1;//正在执行
	public static final int EXECUT_FIAL = 2;//执行失败
	public static final int EXECUT_SUCCESS = 3;//执行成功
	@DatabaseField(generatedId = true)
	private long id;
	
	@DatabaseField
	private long bongId;
	@DatabaseField
	private long deviceId;
	
	/**
	 * Holds the position of the step. Nothing here keeps these values unique or contiguous.
	 */
	@DatabaseField
	private int order;
	
	@DatabaseField
	private String name = "";
	
	@DatabaseField
	private long action;
	
	/**
	 * New objects start with 500 unless it is set. Rows loaded from the table take the stored
	 * value.
	 */
	@DatabaseField
	private int delay = 500;
	
	/**
	 * This is not a database column, so each loaded row starts at EXECUT_NONE. setExecution
	 * accepts any int, not just the four constants.
	 */
	private int execution = EXECUT_NONE;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public long getAction() {
		return action;
	}

	public void setAction(long action) {
		this.action = action;
	}

	public int getExecution() {
		return execution;
	}

	public void setExecution(int execution) {
		this.execution = execution;
	}

	public long getBongId() {
		return bongId;
	}

	public void setBongId(long bongId) {
		this.bongId = bongId;
	}
	
}
