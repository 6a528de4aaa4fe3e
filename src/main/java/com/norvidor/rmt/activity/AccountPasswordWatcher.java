/*
 * Swaps the lock icon on the login screen's password field as the user types. After each edit it
 * reads the field's current text and shows one drawable when the field is empty and another when
 * it holds any text.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class AccountPasswordWatcher implements TextWatcher {

	final AccountLoginActivity activity;

	AccountPasswordWatcher(AccountLoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
			// Both branches pass the same 15 and 20 to AppHelper; only the drawable differs.
			AppHelper.setTextViewDrawable(activity.context, activity.passwordEdit, activity.getResources().getDrawable(R.drawable.lock_1), 15, 20);
		} else {
			AppHelper.setTextViewDrawable(activity.context, activity.passwordEdit, activity.getResources().getDrawable(R.drawable.lock_2), 15, 20);
		}
	}

}
