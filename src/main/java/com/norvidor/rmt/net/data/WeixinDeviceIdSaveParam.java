/*
 * Serializable holder for four strings, MAC, sub-device id, qrcode and device id; qrcode, deviceid
 * and mac start null, while subid has a non-null default.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class WeixinDeviceIdSaveParam implements Serializable{
	/**
	 * Pins the serialized form; changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 1392659988366566202L;
	private String mac;        //设备MAC地址
    private String subid="";      //子设备ID，默认为空
    /**
     * Stored as given; nothing here parses the string or checks its format.
     */
    private String qrcode;
    private String deviceid;
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getSubid() {
		return subid;
	}
	public void setSubid(String subid) {
		this.subid = subid;
	}
	public String getQrcode() {
		return qrcode;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	
}
