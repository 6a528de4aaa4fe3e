/*
 * Handles the reply to a login request. Only a non-null result with error 0 is used: the returned
 * account info gets the entered email and password. The activity's account unit is then asked to
 * download the avatar, with an AvatarUploadCallback built from this callback and that info.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class AccountLoginResultCallback implements AccountUnit.ResultCallback {
	
	final AccountLoginAfterLoadingActivity	activity;
	
	final String	email;
	final String	password;
	
	AccountLoginResultCallback(AccountLoginAfterLoadingActivity activity,
			String email, String password) {
		this.activity = activity;
		this.email = email;
		this.password = password;
	}

	@Override
	public void onResult(AccountHttpResult result) {
		
		// A null result or a nonzero error code ends here silently; this class does nothing
		// further for a failed login.
		if (result != null && result.getError() == 0) {
			AccountInfo accountInfo = result.getAccountInfo();
			accountInfo.setEmail(email);
			accountInfo.setPassword(password);
			
			activity.accountUnit.downloadAvatar(accountInfo.getUserid(), accountInfo.getLoginsession(), new AvatarUploadCallback(this, accountInfo));
		}
	}

}
