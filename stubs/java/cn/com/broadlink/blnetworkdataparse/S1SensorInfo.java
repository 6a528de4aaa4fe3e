/* Stand-in for the device SDK's S1SensorInfo: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.util.ArrayList;
import java.io.Serializable;

public class S1SensorInfo implements Serializable {
	private int index;
	private byte[] name;
	private long vendor_id;
	private long product_id;
	private long device_id;
	private long private_key;
	private int protect;
	private int use;
	private int apply;
	private int alarm;
	private ArrayList<S1SubSensorInfo> sub;

	public int getIndex() {
		return index;
	}

	public byte[] getName() {
		return name;
	}

	public void setName(byte[] name) {
		this.name = name;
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

	public void setPrivate_key(long private_key) {
		this.private_key = private_key;
	}

	public int getProtect() {
		return protect;
	}

	public void setProtect(int protect) {
		this.protect = protect;
	}

	public int getUse() {
		return use;
	}

	public void setUse(int use) {
		this.use = use;
	}

	public int getApply() {
		return apply;
	}

	public void setApply(int apply) {
		this.apply = apply;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}

	public ArrayList<S1SubSensorInfo> getSub() {
		return sub;
	}

	public void setSub(ArrayList<S1SubSensorInfo> sub) {
		this.sub = sub;
	}
}
