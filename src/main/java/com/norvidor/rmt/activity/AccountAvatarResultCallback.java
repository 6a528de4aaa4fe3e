/*
 * Handles the reply to the avatar request. On a non-null result with error code 0, it deletes the
 * cached icon file at the configured path and writes the Base64-decoded avatar there. It then asks
 * the account unit for user info, passing a login callback built on this object, which carries the
 * sign-in flow forward.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.util.Base64;

import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

import java.io.File;

final class AccountAvatarResultCallback implements AccountUnit.ResultCallback {
	final AccountLoginResultListener activityHelper;
	final AccountInfo accountInfo;

	AccountAvatarResultCallback(AccountLoginResultListener activityHelper, AccountInfo accountInfo) {
		this.activityHelper = activityHelper;
		this.accountInfo = accountInfo;
	}

	@Override
	public final void onResult(AccountHttpResult result) {
		if (result != null && result.getError() == 0) {
			try {
				File file = new File(AccountConfig.accountIconPath);
				if (file.exists()) {
					// The old icon is removed before anything is written, so an empty avatar
					// string leaves no icon file at all.
					file.delete();
				}

				if (!TextUtils.isEmpty(result.getAvadar())) {
					// Any decoding or write failure is caught below and only logged, which also
					// skips the user-info request.
					byte[] data = Base64.decode(result.getAvadar(), Base64.NO_PADDING);
					FileUtils.saveBytesToFile(data, file);
				}

				activityHelper.activity.accountUnit.getUserInfo(accountInfo.getUserid(), accountInfo.getLoginsession(), new AccountLoginCallback(this));

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
