/*
 * Runnable that turns an account HTTP error code into a toast on unit's context. Code -1006 shows
 * a formatted message with the result's remaining counter, and -1018 shows nothing. Codes listed
 * in the switch show their own string. Any other code falls back to a formatted message that
 * includes the number.
 */
package com.norvidor.rmt.common;

import android.content.Context;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class AccountErrorToast implements Runnable {
	final int errorCode;
	/**
	 * Read only when errorCode is -1006.
	 */
	final AccountHttpResult result;
	final AccountUnit unit;

	AccountErrorToast(AccountUnit unit , int errorCode, AccountHttpResult result) {
		this.unit = unit;
		this.errorCode = errorCode;
		this.result = result;
	}

	@Override
	public void run() {
		Context context = unit.context;
		String errMsg = null;
		// This branch calls result.getRemainCounter(), so result must be non-null for code -1006.
		if (errorCode == -1006) {
			errMsg = unit.context.getString(R.string.account_fmt_remain_cnt,
					result.getRemainCounter());
		} else if (errorCode == -1018) {
			// Returning here skips the toast entirely for this code.
			return;
		} else {
			// -1 marks no match. Resource ids are positive, so the id > 0 test below separates a
			// matched case from the default.
			int id = -1;
			switch (errorCode) {
			case 0:
				id = R.string.account_err_0;
				break;
			case -1001:
				id = R.string.account_err_1001;
				break;
			case -1002:
				id = R.string.account_err_1002;
				break;
			case -1003:
				id = R.string.account_err_1003;
				break;
			case -1004:
				id = R.string.account_err_1004;
				break;
			case -1005:
				id = R.string.account_err_1005;
				break;
			case -1006:
				id = R.string.account_err_1006;
				break;
			case -1007:
				id = R.string.account_err_1007;
				break;
			case -1008:
				id = R.string.account_err_1008;
				break;
			case -1009:
				id = R.string.account_err_1009;
				break;
			case -1010:
				id = R.string.account_err_1010;
				break;
			case -1011:
				id = R.string.account_err_1011;
				break;
			case -1012:
				id = R.string.account_err_1012;
				break;
			case -1013:
				id = R.string.account_err_1013;
				break;
			case -1014:
				id = R.string.account_err_1014;
				break;
			case -1015:
				id = R.string.account_err_1015;
				break;
			case -1016:
				id = R.string.account_err_1016;
				break;
			case -1017:
				id = R.string.account_err_1017;
				break;
			case -1019:
				id = R.string.account_err_1019;
				break;
			case -1020:
				id = R.string.account_err_1020;
				break;
			case -1021:
				id = R.string.account_err_1021;
				break;
			case -1022:
				id = R.string.account_err_1022;
				break;
			case -1023:
				id = R.string.account_err_1023;
				break;
			case -1024:
				id = R.string.account_err_1024;
				break;
			case -1025:
				id = R.string.account_err_1025;
				break;
			case -1026:
				id = R.string.account_err_1026;
				break;
			default:
				break;
			}

			if (id > 0) {
				errMsg = unit.context.getString(id);
			} else {
				// An unknown code, for example -2000, produces account_fmt_errcode formatted with
				// -2000.
				errMsg = unit.context.getString(R.string.account_fmt_errcode,
						errorCode);
			}
		}

		AppHelper.showToast(context, errMsg);
	}
}
