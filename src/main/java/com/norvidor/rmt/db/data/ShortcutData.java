/*
 * Represents one shortcut row in "shortcutTable", read and written by ShortcutDataDao. The id,
 * device id, folder id, action and order fields are stored; the device, IR table data and switch
 * state are held only in memory and must be set by the caller after loading.
 */
package com.norvidor.rmt.db.data;

import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = ShortcutDataDao.class, tableName = "shortcutTable")
public class ShortcutData {

    /**
     * Not generated, so the caller must supply a unique id before create.
     */
    @DatabaseField(id = true)
    private long             id;

    @DatabaseField
    private long             deviceId;

    @DatabaseField
    private long             folderId;

    @DatabaseField
    private long             action;

    /**
     * Not a column. It stays null after loading until setDevice is called, typically with the
     * device matching deviceId.
     */
    private ManageDevice     device;

    /**
     * Also not a column, so it is null after a load until setIrTableData fills it in.
     */
    private SubIRTableData   irTableData;

    @DatabaseField
    private int 			 shortCutOrder;

    /**
     * In-memory only and public; it starts at -1 until a caller assigns a real state.
     */
    public int switchState=-1;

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

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getAction() {
        return action;
    }

    public void setAction(long action) {
        this.action = action;
    }

    public ManageDevice getDevice() {
        return device;
    }

    public void setDevice(ManageDevice device) {
        this.device = device;
    }

    public SubIRTableData getIrTableData() {
        return irTableData;
    }

    public void setIrTableData(SubIRTableData irTableData) {
        this.irTableData = irTableData;
    }

	public int getShortCutOrder() {
		return shortCutOrder;
	}

	public void setShortCutOrder(int shortCutOrder) {
		this.shortCutOrder = shortCutOrder;
	}

}
