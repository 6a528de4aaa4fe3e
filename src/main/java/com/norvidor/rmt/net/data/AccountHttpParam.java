package com.norvidor.rmt.net.data;

public class AccountHttpParam {

	private String email;
	private String phone;
	private String avadar;
	private String oldemail;
	private String nickname;
	private String password;
	private String oldpassword;
	private String newpassword;
	private Account3partBindInfo account3partBindInfo;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAvadar() {
		return avadar;
	}

	public void setAvadar(String avadar) {
		this.avadar = avadar;
	}

	public String getOldemail() {
		return oldemail;
	}

	public void setOldemail(String oldemail) {
		this.oldemail = oldemail;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getOldpassword() {
		return oldpassword;
	}

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}

	public Account3partBindInfo getAccount3partBindInfo() {
		return account3partBindInfo;
	}

	public void setAccount3partBindInfo(Account3partBindInfo account3partBindInfo) {
		this.account3partBindInfo = account3partBindInfo;
	}
}
