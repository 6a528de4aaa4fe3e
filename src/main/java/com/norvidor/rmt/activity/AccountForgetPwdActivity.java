/*
 * Lets a user request a password reset by email. The field is prefilled from the stored account,
 * the entered address is validated, and a RetrievePasswordTask built on the shared AccountUnit
 * sends it, with the outcome going to ForgetPwdResultCallback.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpHeader;
import com.norvidor.rmt.net.data.AccountHttpParam;

public class AccountForgetPwdActivity extends TitleActivity {
	
	private EditText emailEdit;
	Context context = this;
	private AccountUnit accountUnit;
	private TextView 	hintView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		setTitle(R.string.account_title_forget_pwd);
		setBackVisible();
		emailEdit = (EditText)findViewById(R.id.et_email);
		hintView = (TextView)findViewById(R.id.hint);
		hintView.setText(R.string.account_forget_pwd);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The AccountUnit is fetched on each resume, so myOnClick uses the instance obtained at
		// the latest resume.
		accountUnit = AccountUnit.getInstance(context);
		AccountInfo mAccountInfo = RmtApplaction.userInfoUnit.loadAccount();
		
		// The email is prefilled only for a stored account with a non-empty user id; otherwise the
		// field keeps its current text.
		if (mAccountInfo != null&&!TextUtils.isEmpty(mAccountInfo.getUserid())) {
			emailEdit.setText(mAccountInfo.getEmail());
		}
	}
	
	public void myOnClick(View v){
		switch (v.getId()) {
		case R.id.tv_save:
			String  emailStr = emailEdit.getText().toString();
			boolean emailflag = AppHelper.isValidEmail(emailStr);
			
			// An invalid address stops here with a toast and focus back on the field, so no
			// request is sent.
			if(!emailflag){
				AppHelper.showToastRes(context, R.string.account_email_illegal);
				emailEdit.requestFocusFromTouch();
				break;
			}
			AccountUnit unit 	 =this.accountUnit;
			RmtApplaction.userInfoUnit.loadAccount();
			ForgetPwdResultCallback listener = new ForgetPwdResultCallback(this);
			AccountHttpParam  param  =new AccountHttpParam();			
			AccountHttpHeader header =new AccountHttpHeader();
			param.setEmail(emailStr);
			// RetrievePasswordTask is an inner class of AccountUnit, so it is built on the unit instance.
			// The header is sent unfilled, and the outcome goes to ForgetPwdResultCallback.
			unit.new RetrievePasswordTask(header,param,listener).execute(new Void[0]);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Closing uses a slide-right exit animation and no enter animation.
	 */
	@Override
	public void back() {
		finish();
		overridePendingTransition(0, R.anim.roll_right);
	}
}
