package com.norvidor.neutralapp.net.data;

import java.io.Serializable;

/**
 * Serializable holder for a third-party account binding. Field names use snake_case, and the
 * getters and setters follow them, as in getThird_part_type.
 */
public class Account3partBindInfo implements Serializable {

	private static final long serialVersionUID = 5658860437232576850L;
	private String third_part_type;
	private String third_part_openid;
	private String access_token;

	/**
	 * All three fields start as null until the setters fill them.
	 */
	public Account3partBindInfo() {
		super();
	}
	
	@Override
	public String toString() {
		// Every field is printed as is, and null values appear as "null".
		return "Account3partBindInfo [third_part_type=" + third_part_type
				+ ", third_part_openid=" + third_part_openid + ", access_token="
				+ access_token + "]";
	}



	/**
	 * @return the third_part_type
	 */
	public String getThird_part_type() {
		return third_part_type;
	}

	/**
	 * @param third_part_type the third_part_type to set
	 */
	public void setThird_part_type(String third_part_type) {
		this.third_part_type = third_part_type;
	}

	/**
	 * @return the third_part_openid
	 */
	public String getThird_part_openid() {
		return third_part_openid;
	}

	/**
	 * @param third_part_openid the third_part_openid to set
	 */
	public void setThird_part_openid(String third_part_openid) {
		this.third_part_openid = third_part_openid;
	}

	/**
	 * @return the access_token
	 */
	public String getAccess_token() {
		return access_token;
	}

	/**
	 * @param access_token the access_token to set
	 */
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
}
