/*
 * Serializable holder for four int fields and three long identifiers, each read and written
 * through a plain getter and setter with no validation, so every field keeps Java's default of 0
 * until a setter runs.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class S1IftttSensorInfo implements Serializable{
	/**
	 * Fixed so that serialized forms still match after the class is edited; changing it makes
	 * earlier serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4342065401598547293L;
	private int valid;
    private int sensor;
    private int integer;
    /**
     * The underscores carry into the accessor names, so bean introspection sees a property called
     * vendor_id; product_id and device_id work the same way.
     */
    private long vendor_id;
    
    private long product_id;
    private long device_id;
    private int decimal;
    private int trigger;
    
    
	public int getValid() {
		return valid;
	}
	public void setValid(int valid) {
		this.valid = valid;
	}
	public int getSensor() {
		return sensor;
	}
	public void setSensor(int sensor) {
		this.sensor = sensor;
	}
	public int getInteger() {
		return integer;
	}
	public void setInteger(int integer) {
		this.integer = integer;
	}
	public long getVendor_id() {
		return vendor_id;
	}
	public void setVendor_id(long vendor_id) {
		this.vendor_id = vendor_id;
	}
	public long getProduct_id() {
		return product_id;
	}
	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}
	public long getDevice_id() {
		return device_id;
	}
	public void setDevice_id(long device_id) {
		this.device_id = device_id;
	}
	public int getDecimal() {
		return decimal;
	}
	public void setDecimal(int decimal) {
		this.decimal = decimal;
	}
	public int getTrigger() {
		return trigger;
	}
	public void setTrigger(int trigger) {
		this.trigger = trigger;
	}
	
}
