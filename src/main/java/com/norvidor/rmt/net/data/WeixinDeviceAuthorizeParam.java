/*
 * Request holder pairing a device-count string with a list of WeixinDeviceInfo entries.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;
import java.util.List;

public class WeixinDeviceAuthorizeParam {

	/**
	 * Starts as "1" and is never derived from device_list, so only callers keep the two in step.
	 */
	private String device_num = "1";
	/**
	 * Starts empty rather than null, so add works on a fresh instance; setDevice_list replaces it
	 * outright.
	 */
	private List<WeixinDeviceInfo> device_list = new ArrayList<WeixinDeviceInfo>();

	public String getDevice_num() {
		return device_num;
	}

	public void setDevice_num(String device_num) {
		this.device_num = device_num;
	}

	public List<WeixinDeviceInfo> getDevice_list() {
		return device_list;
	}

	public void setDevice_list(List<WeixinDeviceInfo> device_list) {
		this.device_list = device_list;
	}

}
