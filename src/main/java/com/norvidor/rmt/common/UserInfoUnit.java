/*
 * Persists the signed-in user across three preferences files. mUserInfo holds the user fields and
 * the serialized account, passwordLock holds the lock flag and per-user lock values, and m1Info
 * supplies a token read at construction. saveUser and logout write the same five user keys, and
 * logout also turns the lock off for the current user. saveAccount and loadAccount convert between
 * this package's AccountInfo and the neutralapp AccountInfo, which is the type that gets
 * serialized and stored as text.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvidor.rmt.data.AccountInfo;

import java.util.ArrayList;

public class UserInfoUnit {
	public SharedPreferences userPrefs;

	public String m1BaiduToken;
	public SharedPreferences m1Prefs;
	private SharedPreferences passwordLockPrefs;
	private final String passwordEnableKey = "password_enable";
	private final String ipcLoginStateKey = "ipc_login_state";

	public UserInfoUnit(Context context) {
		this.passwordLockPrefs = context.getSharedPreferences("passwordLock",
				Context.MODE_PRIVATE);
		this.userPrefs = context.getSharedPreferences("mUserInfo",
				Context.MODE_PRIVATE);
		this.m1Prefs = context.getSharedPreferences("m1Info",
				Context.MODE_PRIVATE);
		// Read once here. This field is not refreshed from m1Info after construction.
		this.m1BaiduToken = m1Prefs.getString("m1BaiduToken", null);
	}

	public final void saveUser(String userName, String userId, String icon,
			int type, String token) {
		SharedPreferences.Editor editor = this.userPrefs.edit();
		editor.putString("userName", userName);
		editor.putString("userId", userId);
		editor.putInt("userType", type);
		editor.putString("token", token);
		editor.putString("userIcon", icon);
		editor.commit();
	}

	public final void logout() {
		// The lock is reset before the user fields are cleared, because getUserId must still
		// return the current id for that user's lock value to be overwritten with an empty string.
		setPasswordLock(false, getUserId(), "");
		SharedPreferences.Editor editor = this.userPrefs.edit();
		editor.putString("userName", "");
		editor.putString("userId", "");
		// -1 matches the default of getUserType. The string fields, however, read as empty strings
		// after logout rather than the null seen before any save.
		editor.putInt("userType", -1);
		editor.putString("token", "");
		editor.putString("userIcon", "");
		editor.commit();
	}

	public final void saveAccount(AccountInfo account) {
		SharedPreferences.Editor editor = this.userPrefs.edit();

		// The account is copied field by field into the neutralapp type, which is the type
		// loadAccount casts to after deserializing.
		com.norvidor.neutralapp.data.AccountInfo info = new com.norvidor.neutralapp.data.AccountInfo();
		info.setEmail(account.getEmail());
		info.setPassword(account.getPassword());
		info.setUserid(account.getUserid());
		info.setAvadar(account.getAvadar());
		info.setNickname(account.getNickname());
		info.setLastlogintime(account.getLastlogintime());
		info.setLastloginip(account.getLastloginip());
		info.setLoginsession(account.getLoginsession());

		// A null bind list is left unset rather than stored as empty, and loadAccount keeps that
		// distinction.
		if (account.getAccount_list() != null) {
			ArrayList<com.norvidor.neutralapp.net.data.Account3partBindInfo> account_list_remote = new ArrayList<com.norvidor.neutralapp.net.data.Account3partBindInfo>();
			for (com.norvidor.rmt.net.data.Account3partBindInfo item : account
					.getAccount_list()) {
				com.norvidor.neutralapp.net.data.Account3partBindInfo temp = new com.norvidor.neutralapp.net.data.Account3partBindInfo();
				temp.setAccess_token(item.getAccess_token());
				temp.setThird_part_openid(item.getThird_part_openid());
				temp.setThird_part_type(item.getThird_part_type());

				account_list_remote.add(temp);
			}
			info.setAccount_list(account_list_remote);
		}
		// CryptoUtils.toText turns the serialized bytes into text so they fit a string preference.
		// loadAccount reverses this with fromText before deserializing.
		editor.putString("bl_account_cache",
				CryptoUtils.toText(ObjectSerializer.serialize(info)));

		editor.commit();
	}

	public final AccountInfo loadAccount() {
		String accountData = userPrefs.getString("bl_account_cache", "");
		// Returns null when no account was saved.
		if (TextUtils.isEmpty(accountData)) {
			return null;
		}
		try {
			// The cast requires the stored object to be the neutralapp AccountInfo written by
			// saveAccount. Any other type throws and ends in the catch below.
			com.norvidor.neutralapp.data.AccountInfo tempAccount = (com.norvidor.neutralapp.data.AccountInfo) ObjectSerializer
					.deserialize(CryptoUtils.fromText(accountData));
			AccountInfo account = new AccountInfo();
			account.setEmail(tempAccount.getEmail());
			account.setPassword(tempAccount.getPassword());
			account.setUserid(tempAccount.getUserid());
			account.setAvadar(tempAccount.getAvadar());
			account.setNickname(tempAccount.getNickname());
			account.setLastlogintime(tempAccount.getLastlogintime());
			account.setLastloginip(tempAccount.getLastloginip());
			account.setLoginsession(tempAccount.getLoginsession());

			if (tempAccount.getAccount_list() != null) {
				ArrayList<com.norvidor.rmt.net.data.Account3partBindInfo> account_list_local = new ArrayList<com.norvidor.rmt.net.data.Account3partBindInfo>();
				for (com.norvidor.neutralapp.net.data.Account3partBindInfo item : tempAccount
						.getAccount_list()) {
					com.norvidor.rmt.net.data.Account3partBindInfo temp = new com.norvidor.rmt.net.data.Account3partBindInfo();
					temp.setAccess_token(item.getAccess_token());
					temp.setThird_part_openid(item.getThird_part_openid());
					temp.setThird_part_type(item.getThird_part_type());

					account_list_local.add(temp);
				}
				account.setAccount_list(account_list_local);
			}
			return account;
		} catch (Exception e) {
			// unreadable cache is treated as no saved account
		}
		return null;
	}

	/**
	 * The enable flag is shared by all users, while pwd is stored with userId itself as the key.
	 * Enabling the lock for one user therefore makes isPasswordEnabled return true no matter which
	 * user asks.
	 */
	public final void setPasswordLock(boolean isLock, String userId, String pwd) {
		SharedPreferences.Editor editor = this.passwordLockPrefs.edit();
		editor.putBoolean("password_enable", isLock);
		editor.putString(userId, pwd);
		editor.commit();
	}

	public final boolean isPasswordEnabled() {
		return this.passwordLockPrefs.getBoolean("password_enable", false);
	}

	public final String getLockValue(String userId) {
		// Returns null when no value was ever stored for this user, whereas logout stores an empty
		// string.
		return this.passwordLockPrefs.getString(userId, null);
	}

	public final int getUserType() {
		return userPrefs.getInt("userType", -1);
	}

	public final String getUserId() {
		return userPrefs.getString("userId", null);
	}

	public final String getUserName() {
		return userPrefs.getString("userName", null);
	}

	public final String getToken() {
		return userPrefs.getString("token", null);
	}

	public final String getUserIcon() {
		return userPrefs.getString("userIcon", null);
	}

	public final void setEncryptAppLockPwd() {
		SharedPreferences.Editor editor = this.userPrefs.edit();
		editor.putBoolean("encrypt_app_lock_pwd", true);
		editor.commit();
	}
	
	public final void saveAccountLoginTime() {
        SharedPreferences.Editor editor = userPrefs.edit();
        // Stores wall-clock milliseconds since the epoch, overwriting the previous time on each
        // call.
        editor.putLong("account_login_time", System.currentTimeMillis());

        editor.commit();
    }
}
