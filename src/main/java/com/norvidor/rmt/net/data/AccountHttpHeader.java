/*
 * Serializable set of account request header values: user name, login session, user id, timestamp,
 * token and a language code. The language is chosen once in the constructor and has no setter,
 * while the other fields start null and are filled through setters.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.common.AppHelper;

import java.io.Serializable;

public class AccountHttpHeader  implements Serializable{

	private static final long serialVersionUID = -6225108491617746123L;
	private String USERNAME;	
	private String LOGINSESSION;
	private String USERID;
	private String Timestamp;
	private String Token;
	private String language;
	
	public AccountHttpHeader(){

		// The match is case-insensitive but otherwise exact: "ZH-CN" yields "zh_cn", while "zh-tw"
		// or "zh" falls back to "en".
		boolean isZhCn = AppHelper.getLocaleLanguage().equalsIgnoreCase("zh-cn");
		language = isZhCn ? "zh_cn" : "en";
	}
	
	public String getLanguage() {
		return language;
	}

	public String getTimestamp() {
		return Timestamp;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	public String getLOGINSESSION() {
		return LOGINSESSION;
	}
	public void setLOGINSESSION(String lOGINSESSION) {
		LOGINSESSION = lOGINSESSION;
	}
	public String getUSERID() {
		return USERID;
	}
	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}
	public void setTimestamp(String timestamp) {
		Timestamp = timestamp;
	}
	public String getToken() {
		return Token;
	}
	public void setToken(String token) {
		Token = token;
	}
	
}
