/*
 * Holds one time window, given as start and stop hour and minute, together with five byte-array
 * blobs and two long identifiers, as a row that ORMLite maps into the acSleepCurve table through
 * AcSleepCurveDao. Values go in only through the constructors and setters and come back unchanged
 * through the getters. Nothing here checks ranges or links the window to the blobs.
 */
package com.norvidor.rmt.db.data;

import com.norvidor.rmt.db.dao.AcSleepCurveDao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(daoClass = AcSleepCurveDao.class, tableName="acSleepCurve")
public class AcSleepCurve implements Serializable {

    private static final long serialVersionUID = -8786042199509976504L;

    @DatabaseField
    private String temp_id;
    @DatabaseField
    private long device_id;
    /**
     * Each nodeN_data column is stored as a raw byte array. The getter returns the same array
     * object the setter received, so changing that array after the set also changes what a later
     * update writes.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] node0_data;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] node1_data;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] node2_data;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] node3_data;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] node4_data;

    /**
     * The database assigns this key when the row is created, and ORMLite writes the new value back
     * into this field.
     */
    @DatabaseField(generatedId = true)
    private long id;
    
    @DatabaseField
    private long ac_num;
    
    @DatabaseField
    private int hourStart;
    @DatabaseField
    private int minStart;
    @DatabaseField
    private int hourStop;
    @DatabaseField
    private int minStop;

    /**
     * The first argument is stored in ac_num, not in device_id, so device_id stays 0 until
     * setDevice_id is called. Hours and minutes are taken as given, with no range check.
     */
    public AcSleepCurve(long device_id, int hourStart, int minStart, int hourStop, int minStop){
    	setHourStart(hourStart);
    	setMinStart(minStart);
    	setHourStop(hourStop);
    	setMinStop(minStop);
        this.ac_num = device_id;
    }
    
    /**
     * ORMLite builds rows through this no-argument constructor and then overwrites each field from
     * the stored columns. The defaults, 22:00 to 06:00 with ac_num -1, therefore last only for
     * objects made in code. In that default the stop hour 6 is smaller than the start hour 22.
     */
    public AcSleepCurve(){
    	setHourStart(22);
    	setMinStart(0);
    	setHourStop(6);
    	setMinStop(0);
        this.ac_num = -1;
    }

    public String getTemp_id() {
        return temp_id;
    }

    public void setTemp_id(String temp_id) {
        this.temp_id = temp_id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public byte[] getNode0_data() {
        return node0_data;
    }

    public void setNode0_data(byte[] node0_data) {
        this.node0_data = node0_data;
    }

    public byte[] getNode1_data() {
        return node1_data;
    }

    public void setNode1_data(byte[] node1_data) {
        this.node1_data = node1_data;
    }

    public byte[] getNode2_data() {
        return node2_data;
    }

    public void setNode2_data(byte[] node2_data) {
        this.node2_data = node2_data;
    }

    public byte[] getNode3_data() {
        return node3_data;
    }

    public void setNode3_data(byte[] node3_data) {
        this.node3_data = node3_data;
    }

    public byte[] getNode4_data() {
        return node4_data;
    }

    public void setNode4_data(byte[] node4_data) {
        this.node4_data = node4_data;
    }

    public long getAc_num() {
        return ac_num;
    }

    public void setAc_num(long ac_num) {
        this.ac_num = ac_num;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getHourStart() {
        return hourStart;
    }


    public void setHourStart(int hourStart) {
        this.hourStart = hourStart;
    }

    public int getMinStart() {
        return minStart;
    }


    public void setMinStart(int minStart) {
        this.minStart = minStart;
    }

    public int getHourStop() {
        return hourStop;
    }


    public void setHourStop(int hourStop) {
        this.hourStop = hourStop;
    }

    public int getMinStop() {
        return minStop;
    }


    public void setMinStop(int minStop) {
        this.minStop = minStop;
    }
    
    
}
