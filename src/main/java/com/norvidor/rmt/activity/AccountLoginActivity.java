/*
 * Signs a user in with account and password, and leads to password recovery or registration. The
 * login type and questionnaire answers from the starting intent are kept and passed on to
 * registration, and a QuestionnaireSubmitter is built from the same answers. Input is checked in
 * myOnClick before AccountUnit.login runs. The result goes to AccountLoginResultListener together
 * with the entered email and password.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.QuestionnaireSubmitter;
import com.norvidor.rmt.common.UserLoginUnit;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.QuestionnaireAnswers;

public class AccountLoginActivity extends TitleActivity {
	
	EditText emailEdit;
	EditText passwordEdit;
	
	private LinearLayout qqWeiboLayout;
	
	private CheckBox     passwordCheckBox;
	
	Context context = this;
	
	AccountUnit accountUnit;
	int loginType;

    QuestionnaireAnswers questionnaireAnswers;
    QuestionnaireSubmitter questionnaireHelper;

	UserLoginUnit userLoginUnit = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setTitle(R.string.account_login);
		setBackVisible();
		// Defaults to 0 when the intent carries no type; onResume checks for 1 and 2.
		loginType = this.getIntent().getIntExtra("INTENT_TYPE", 0);

        questionnaireAnswers  =(QuestionnaireAnswers)getIntent().getSerializableExtra("INTENT_ACTION");
        questionnaireHelper = new QuestionnaireSubmitter(this,questionnaireAnswers);

		emailEdit = (EditText)findViewById(R.id.et_email);
		passwordEdit = (EditText)findViewById(R.id.et_password);
		passwordCheckBox = (CheckBox) findViewById(R.id.cb_pwd);
		qqWeiboLayout = (LinearLayout)findViewById(R.id.qq_weibo_layout);

		// The password field gets the default typeface explicitly and starts masked.
		// PasswordVisibilityListener reacts to the checkbox.
		passwordEdit.setTypeface(Typeface.DEFAULT);  
		passwordEdit.setTransformationMethod(new PasswordTransformationMethod());  

		passwordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		emailEdit.addTextChangedListener(new AccountLoginEmailWatcher(this));
		passwordEdit.addTextChangedListener(new AccountPasswordWatcher(this));

		accountUnit = AccountUnit.getInstance(context);
	}
	
	public void myOnClick(View view) {
		Intent intent  	= null;
		switch (view.getId()) {
		case R.id.tv_forget_pwd:
			AppHelper.startActivityWithAnimation(context, AccountForgetPwdActivity.class);
			break;

		case R.id.tv_login:
			boolean bRet = false;
			String pwd = passwordEdit.getText().toString();
			
			// Checks run in order: empty account, then more than 20 bytes, then fewer than 6
			// bytes. Length is counted in bytes of the default charset. On UTF-8, six characters
			// of three bytes each make 18 bytes and pass, while seven such characters make 21
			// bytes and are rejected.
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
				// If AccountUnit is null, nothing happens and no message is shown.
				if (accountUnit!=null) {
					accountUnit.login(email, password, new AccountLoginResultListener(this,email,password));
				}
			} 
			break;
		case R.id.tv_go2reg:
			intent = new Intent();
			// Registration gets the same type and questionnaire answers this screen received.
			intent.putExtra("INTENT_TYPE", loginType);
            intent.putExtra("INTENT_ACTION", questionnaireAnswers);
			intent.setClass(context, AccountRegActivity.class);	
			startActivity(intent);
			overridePendingTransition(R.anim.roll_left, R.anim.roll_left_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// AccountUnit is fetched again. The saved email is prefilled only when a stored account
		// has a non-empty user id.
		accountUnit = AccountUnit.getInstance(context);
		AccountInfo mAccountInfo = RmtApplaction.userInfoUnit.loadAccount();
		if (mAccountInfo != null&&!TextUtils.isEmpty(mAccountInfo.getUserid())) {
			emailEdit.setText(mAccountInfo.getEmail());
		}
		emailEdit.setHint(R.string.account_input_login_email);

		// The social login row is hidden whatever the login type.
		qqWeiboLayout.setVisibility(View.GONE);
		if (loginType==1||loginType==2) {
			qqWeiboLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void back() {
		finish();
		overridePendingTransition(0, R.anim.roll_right);
	}
}
