/*
 * Lets a signed-in user change the account email after entering the current password. A save tap
 * checks the email with AppHelper.isValidEmail, then requires a password of 6 to 20 bytes, and
 * stops at the first failure with a toast and focus on that field. A valid form builds a request
 * carrying the session and user id in the header and the encrypted password with the new and old
 * email in the body, and runs it through AccountUnit's ModifyEmailTask. ModifyEmailCallback
 * handles the reply and gets the new email, the plain password and the stored account.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpHeader;
import com.norvidor.rmt.net.data.AccountHttpParam;

public class AccountModifyEmailActivity extends TitleActivity {

	EditText	   			passwordField;
	private EditText	   	emailField;
	private CheckBox	   	showPasswordCheckBox;
	AccountUnit	   			accountUnit;
	/**
	 * Aliases the activity itself for toasts and the AccountUnit lookup.
	 */
	Context					context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_change_email);

	    setTitle(R.string.account_title_change_email);
		setBackVisible();

	    emailField		 	 = (EditText) findViewById(R.id.et_new_email);
	    passwordField	 	 = (EditText) findViewById(R.id.et_password);
	    showPasswordCheckBox = (CheckBox) findViewById(R.id.cb_pwd);

	    // Checkbox changes go to AccountEmailPasswordToggleListener, which receives this activity.
	    showPasswordCheckBox.setOnCheckedChangeListener(new AccountEmailPasswordToggleListener(this));
    }

	public void myOnClick(View v) {
	    switch (v.getId()) {
    	    case R.id.tv_save:
    		    
    		    // Checks run in order (email, then too long, then too short), and only the first
    		    // failure is reported.
    		    boolean isValid = true;
    		    String password = passwordField.getText().toString();
    		    
    		    if (!AppHelper.isValidEmail(emailField.getText().toString())) {
    		        AppHelper.showToastRes(context, R.string.account_email_illegal);
    		        emailField.requestFocusFromTouch();
    		        isValid = false;
    		    } else if (password.getBytes().length > 20) {
                    AppHelper.showToastRes(context, R.string.account_pwd_g);
                    passwordField.requestFocusFromTouch();
                    isValid = false;
                } else if (password.getBytes().length < 6) {
                    AppHelper.showToastRes(context, R.string.account_pwd_l);
                    passwordField.requestFocusFromTouch();
                    isValid = false;
                } 
    		    
    		    if (isValid) {
    		        modifyEmail(passwordField.getText().toString(),
                            emailField.getText().toString());
    		    }
    		    
                break;
    	    default:
    		    break;
	    }
	}
    
    private void modifyEmail(String password, String newEmail) {
        // Does nothing at all while accountUnit is unset, which is the case before the first
        // onResume.
        if (accountUnit != null) {
            AccountInfo info = RmtApplaction.userInfoUnit.loadAccount();
            if (info == null) {
            	AppHelper.showToastRes(context, R.string.account_tip_not_reg);
            } else {
            	// The old address comes from the stored account and is sent alongside the new one.
            	String oldMail = info.getEmail();
            	ModifyEmailCallback callback = new ModifyEmailCallback(this, newEmail, password, info);
            	AccountHttpParam param = new AccountHttpParam();
            	AccountHttpHeader header = new AccountHttpHeader();
            	header.setLOGINSESSION(info.getLoginsession());
            	header.setUSERID(info.getUserid());
            	// Only the password is encrypted; both email addresses go in plain form.
            	param.setPassword(CryptoUtils.encryptPassword(password));
            	param.setEmail(newEmail);
            	param.setOldemail(oldMail);
            	accountUnit.new ModifyEmailTask(header, param, callback).execute();
            }
        }
    }
    
	@Override
	protected void onResume() {
		super.onResume();
	    // Fetched on every resume; modifyEmail depends on it being set.
	    accountUnit      = AccountUnit.getInstance(context);
	}

    @Override
	protected void onPause() {
		super.onPause();
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    
    @Override
    public void back() {
    	AccountModifyEmailActivity.this.finish();
    	// Closes with no enter animation for the screen underneath and the roll_right animation
    	// for this one.
    	this.overridePendingTransition(0, R.anim.roll_right);
    }
}
