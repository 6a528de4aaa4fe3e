package com.norvidor.rmt.net.data;

import java.util.List;

public class S1AllSensorHistoryInfoResult {

	private String vendor_id;
	private String product_id;
	private String device_id;
	private List<S1SensorHistoryInfoResult> data;

	public String getVendor_id() {
		return vendor_id;
	}

	public void setVendor_id(String vendor_id) {
		this.vendor_id = vendor_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public List<S1SensorHistoryInfoResult> getData() {
		return data;
	}

	public void setData(List<S1SensorHistoryInfoResult> data) {
		this.data = data;
	}
}
