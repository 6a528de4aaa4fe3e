package com.norvidor.rmt.net.data;

import com.norvidor.rmt.data.AccountInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountHttpResult  implements Serializable {

	/**
	 * Keep serialVersionUID unchanged so instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = -8437254939514436047L;
	private int error;
	private String msg;
	private String key;
	private String timestamp;
	private String userid;	
	private String lastlogintime;
	private String lastloginip;
	private String email;
	private String avadar;
	private String loginsession;
	private ArrayList<Account3partBindInfo> account_list;
	private String nickname;
	/**
	 * Separate from remainCounter below; getRemaincounter and getRemainCounter read different
	 * fields and can return different values.
	 */
	private String remaincounter;
	private String iconPath;	
	
	/**
	 * 賬號信息
	 * @return
	 */
	public AccountInfo getAccountInfo(){
		AccountInfo account = new AccountInfo() ;
		account.setUserid(userid);
		account.setEmail(email);
		account.setLastloginip(lastloginip);
		account.setLastlogintime(lastlogintime);
		account.setLoginsession(loginsession);
		account.setAvadar(avadar);
		account.setAccount_list(account_list);
		return account ;
	}
	
	/**
	 * @return the error
	 */
	public int getError() {
		return error;
	}
	/**
	 * @param error the error to set
	 */
	public void setError(int error) {
		this.error = error;
	}
	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}
	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}
	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}
	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}
	/**
	 * @return the timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}
	/**
	 * @param userid the userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}
	/**
	 * @return the lastlogintime
	 */
	public String getLastlogintime() {
		return lastlogintime;
	}
	/**
	 * @param lastlogintime the lastlogintime to set
	 */
	public void setLastlogintime(String lastlogintime) {
		this.lastlogintime = lastlogintime;
	}
	/**
	 * @return the lastloginip
	 */
	public String getLastloginip() {
		return lastloginip;
	}
	/**
	 * @param lastloginip the lastloginip to set
	 */
	public void setLastloginip(String lastloginip) {
		this.lastloginip = lastloginip;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @return the avadar
	 */
	public String getAvadar() {
		return avadar;
	}
	/**
	 * @param avadar the avadar to set
	 */
	public void setAvadar(String avadar) {
		this.avadar = avadar;
	}
	/**
	 * @return the loginsession
	 */
	public String getLoginsession() {
		return loginsession;
	}
	/**
	 * @param loginsession the loginsession to set
	 */
	public void setLoginsession(String loginsession) {
		this.loginsession = loginsession;
	}
	/**
	 * @return the account_list
	 */
	public ArrayList<Account3partBindInfo> getAccount_list() {
		return account_list;
	}
	/**
	 * @param account_list the account_list to set
	 */
	public void setAccount_list(ArrayList<Account3partBindInfo> account_list) {
		this.account_list = account_list;
	}
	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}
	/**
	 * @param nickname the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return remaincounter
	 */
	public String getRemaincounter() {
		return remaincounter;
	}

	/**
	 * @param remaincounter the remaincounter to set
	 */
	public void setRemaincounter(String remaincounter) {
		this.remaincounter = remaincounter;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getRemainCounter() {
		return remainCounter;
	}

	public void setRemainCounter(String remainCounter) {
		this.remainCounter = remainCounter;
	}
	
	/**
	 * Distinct from remaincounter; setting one leaves the other unchanged.
	 */
	private String remainCounter;
}
