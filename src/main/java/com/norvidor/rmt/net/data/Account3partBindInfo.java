/*
 * Serializable record of one third-party account binding: its type, openid and access token, each
 * a plain string with a getter and a setter.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;

public class Account3partBindInfo  implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable across builds; changing it makes previously
	 * stored objects fail to deserialize.
	 */
	private static final long serialVersionUID = 5658860437232576850L;
	private String third_part_type;
	private String third_part_openid;
	private String access_token;
	
	
	/**
	 * Prints all three fields, access token included, in a bracketed name=value form.
	 */
	@Override
	public String toString() {
		return "Account3partBindInfo [third_part_type=" + third_part_type
				+ ", third_part_openid=" + third_part_openid + ", access_token="
				+ access_token + "]";
	}
	public String getThird_part_type() {
		return third_part_type;
	}
	public void setThird_part_type(String third_part_type) {
		this.third_part_type = third_part_type;
	}
	public String getThird_part_openid() {
		return third_part_openid;
	}
	public void setThird_part_openid(String third_part_openid) {
		this.third_part_openid = third_part_openid;
	}
	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}	
	
}
