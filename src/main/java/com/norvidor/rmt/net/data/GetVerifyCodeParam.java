package com.norvidor.rmt.net.data;

public class GetVerifyCodeParam {

	private String countrycode;
	private String phone;

	public String getCountrycode() {
		return countrycode;
	}

	public void setCountrycode(String countrycode) {
		this.countrycode = countrycode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
