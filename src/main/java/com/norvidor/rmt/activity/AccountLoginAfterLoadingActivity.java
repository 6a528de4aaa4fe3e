/*
 * A login screen with the same fields and input checks as the ordinary login. It has no back
 * button but offers a skip action on the right, handled by LoginSkipClickHandler. Exiting with
 * back needs two presses: the first sets exitPending and shows a hint, and a second while the flag
 * is still set shuts down the network unit and clears app state. Valid input goes to
 * AccountUnit.login with AccountLoginResultCallback.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.common.UserLoginUnit;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.view.PressDarkTextView;

import java.util.Timer;

public class AccountLoginAfterLoadingActivity extends TitleActivity {
	
	EditText emailEdit;
	EditText passwordEdit;
	
	private LinearLayout qqWeiboLayout;
	private PressDarkTextView sinaTextView;
	
	private CheckBox     passwordCheckBox;
	
	Context context = this;
	
	AccountUnit accountUnit;
	
	SettingUnit settingUnit;
	
	UserLoginUnit userLoginUnit = null;
	
	/**
	 * Set by the first back press; while it is true, onBackPressed treats the next press as an
	 * exit.
	 */
	boolean		exitPending;
	private Timer    exitTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setTitle(R.string.account_login);

		settingUnit = new SettingUnit(context);
		accountUnit = AccountUnit.getInstance(context);
		
		emailEdit = (EditText)findViewById(R.id.et_email);
		passwordEdit = (EditText)findViewById(R.id.et_password);
		passwordCheckBox = (CheckBox) findViewById(R.id.cb_pwd);
		qqWeiboLayout = (LinearLayout)findViewById(R.id.qq_weibo_layout);
        passwordEdit.setTypeface(Typeface.DEFAULT);  
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());  
        this.sinaTextView = (PressDarkTextView)findViewById(R.id.tv_sina);
		setRightButtonOnClick( R.string.account_title_tip_skip_login, new LoginSkipClickHandler(this));

		passwordCheckBox.setOnCheckedChangeListener(new AfterLoadingPasswordVisibilityListener(this));
		emailEdit.addTextChangedListener(new AccountLoginMailWatcher(this));
		passwordEdit.addTextChangedListener(new AccountLoginPasswordWatcher(this));
	}
	
	@Override
	public void onBackPressed() {
		// The network unit is destroyed and the shared static reference set to null, so any later
		// reader of RmtApplaction.networkUnit sees null.
		if (this.exitPending) {
			if (RmtApplaction.networkUnit != null) {
	            RmtApplaction.networkUnit.networkDestory();
	            RmtApplaction.networkUnit = null;
	        }  
			mApplication.clearAppState();
		} else {
			this.exitPending = true;

			if (!this.isFinishing()) {
				// The toast is skipped when the screen is already finishing; 0 is
				// Toast.LENGTH_SHORT.
				Toast.makeText(this, R.string.double_click_exit, 0).show();
			}
			// Any earlier timer is cancelled, so only one AccountLoginDelayTask is pending,
			// scheduled once after 1000 ms.
			if (this.exitTimer != null) this.exitTimer.cancel();
			this.exitTimer = new Timer();
			this.exitTimer.schedule(new AccountLoginDelayTask(this), 1000L);			

		}
	}
	
	public void myOnClick(View view) {
 
		switch (view.getId()) {
		case R.id.tv_forget_pwd:
			AppHelper.startActivityWithAnimation(context, AccountForgetPwdActivity.class);
			break;

		case R.id.tv_login:
			boolean bRet = false;
			String pwd = passwordEdit.getText().toString();
			
			// Same order and byte-length limits as the ordinary login: empty account, then over 20
			// bytes, then under 6 bytes.
			if(TextUtils.isEmpty(emailEdit.getText().toString())){
				bRet = false;
				AppHelper.showToastRes(context,R.string.str_account_hint_account);
			}else if(pwd.getBytes().length > 20){
				bRet = false;
				AppHelper.showToastRes(context, R.string.account_pwd_g);
				passwordEdit.requestFocusFromTouch();
			}else if(pwd.getBytes().length < 6){
				bRet = false;
				AppHelper.showToastRes(context, R.string.account_pwd_l);
				passwordEdit.requestFocusFromTouch();
			}else{
				bRet = true;
			}

			if(bRet){
				String password = passwordEdit.getText().toString();
				String email    = emailEdit.getText().toString();
				if (accountUnit!=null) {
					accountUnit.login(email, password, new AccountLoginResultCallback(this,email,password));
				}
			} 
			break;
		case R.id.tv_go2reg:
			// Registration opens without a login type or questionnaire answers.
			AppHelper.startActivityWithAnimation(context, AccountRegActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// AccountUnit is fetched again on each resume. The saved email is prefilled only for a
		// stored account with a non-empty user id.
		accountUnit = AccountUnit.getInstance(context);
		AccountInfo mAccountInfo = RmtApplaction.userInfoUnit.loadAccount();
		if (mAccountInfo != null&&!TextUtils.isEmpty(mAccountInfo.getUserid())) {
			emailEdit.setText(mAccountInfo.getEmail());
		}
		emailEdit.setHint(R.string.account_input_login_email);

		// The social login row is hidden on every resume.
		qqWeiboLayout.setVisibility(View.GONE);
	}

	@Override
	public void back() {
		finish();
		overridePendingTransition(0, R.anim.roll_right);
	}
}
