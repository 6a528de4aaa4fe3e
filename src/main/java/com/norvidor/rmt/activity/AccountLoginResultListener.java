/*
 * Handles the login reply. On success it stores the entered email and password on the returned
 * account, then asks the activity's account unit to download the avatar. The callback it passes
 * holds both this listener and that account.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class AccountLoginResultListener implements AccountUnit.ResultCallback {

	final AccountLoginActivity activity;

	final String email;

	final String password;

	AccountLoginResultListener(AccountLoginActivity activity, String email, String password) {
		this.activity = activity;
		this.email = email;
		this.password = password;
	}

	@Override
	public final void onResult(AccountHttpResult result) {
		AccountInfo accountInfo;
		// A null result or any nonzero error code stops here, so a failed login makes no further
		// call.
		if (result != null && 0 == result.getError()) {
			accountInfo = result.getAccountInfo();
			accountInfo.setEmail(email);
			accountInfo.setPassword(password);
			activity.accountUnit.downloadAvatar(accountInfo.getUserid(), accountInfo.getLoginsession(),
					new AccountAvatarResultCallback(this, accountInfo));
		}
	}
}
