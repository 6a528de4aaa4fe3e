/*
 * Holds a timestamp, a token and a language code; timestamp and token have no setters, so only the
 * two-argument constructor can set them.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.common.AppHelper;

public class AccountPhoneBaseHeadParam {
	
	private String timestamp ;
	private String token ;
	private String language ;
	
	/**
	 * Leaves all three fields null; afterwards only setLanguage can fill one of them.
	 */
	public AccountPhoneBaseHeadParam(){}
	
	public AccountPhoneBaseHeadParam(String timestamp ,String token ){
		this.timestamp = timestamp ;
		this.token = token ;
		
		// The same rule as in AccountHttpHeader: only a case-insensitive "zh-cn" locale gives
		// "zh_cn", and anything else gives "en".
		boolean isZhCn = AppHelper.getLocaleLanguage().equalsIgnoreCase("zh-cn");
		this.language = isZhCn ? "zh_cn" : "en";
	}
	
	/**
	 * @return the timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}
	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
	
}
