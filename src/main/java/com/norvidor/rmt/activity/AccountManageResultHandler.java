/*
 * Handles the account server's reply for the account-manage screen. On a result with error 0, it
 * stores each third-party binding for the current user in the local database and then opens the
 * account-relate screen with the server's list. On a missing or failed result, it opens the same
 * screen with no list. The activity supplies the database helper and the user id and nickname.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.db.dao.Account3partDao;
import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.norvidor.rmt.net.data.AccountHttpResult;

import java.sql.SQLException;

final class AccountManageResultHandler implements AccountUnit.ResultCallback {
	final AccountManageActivity activity;

	AccountManageResultHandler(AccountManageActivity accountManageActivity) {
		this.activity = accountManageActivity;
	}

	@Override
	public void onResult(AccountHttpResult result) {
		if(null != result &&  0 == result.getError()){
			try {
				Account3partDao account3partDao = new Account3partDao(activity.getHelper());
				Account3partData accountData;
				for (Account3partBindInfo info : result.getAccount_list()) {
					// Looks up the row by user id and third-party openid, so a binding seen again
					// updates its row instead of adding a second one.
					accountData = account3partDao.query(activity.accountInfo.getUserid(), info.getThird_part_openid());
					
					if(null == accountData){
						accountData = new Account3partData(info, activity.accountInfo.getUserid(), activity.accountInfo.getNickname());
					}else{
						accountData.update(info, activity.accountInfo.getUserid());
					}
					account3partDao.createOrUpdate(accountData);
				}
			} catch (SQLException e) {
				// A database failure is only logged, and the screen still opens with the server's
				// list.
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.setClass(activity, AccountRelateActivity.class);
			intent.putExtra("INTENT_CODE_DATA", result.getAccount_list());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.roll_left, R.anim.roll_left_out);
		}else{
			Intent intent = new Intent();
			intent.setClass(activity, AccountRelateActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.roll_left, R.anim.roll_left_out);
		}
		
	}

}
