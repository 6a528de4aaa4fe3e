/*
 * Routes the settings account entry by login state: an empty user name opens the login screen and
 * any other name opens account management, both started through AppHelper's animated start.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;

final class AccountEntryClickListener implements View.OnClickListener {
	final SettingActivity activity;
	
	AccountEntryClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(TextUtils.isEmpty(RmtApplaction.userInfoUnit.getUserName())) {
			AppHelper.startActivityWithAnimation(activity, AccountLoginActivity.class);
		} else {
			AppHelper.startActivityWithAnimation(activity, AccountManageActivity.class);
		}
	}
}
