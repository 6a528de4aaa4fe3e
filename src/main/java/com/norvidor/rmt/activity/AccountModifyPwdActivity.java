/*
 * Lets a signed-in user change the password by entering the old password and the new one twice. A
 * save tap checks that the old and new passwords are each 6 to 20 bytes and that the confirmation
 * matches, and stops at the first failure with a toast. A valid form builds a request carrying
 * user id and session in the header and both passwords encrypted in the body, then runs
 * AccountUnit's ModifyPasswordTask. ModifyPwdCallback gets the stored account and the plain new
 * password to handle the reply.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.data.AccountHttpHeader;
import com.norvidor.rmt.net.data.AccountHttpParam;

public class AccountModifyPwdActivity extends TitleActivity {

	private EditText			oldPasswordField;
    private EditText			newPasswordField;
    private EditText			confirmPasswordField;
	AccountUnit					accountUnit;
	/**
	 * Aliases the activity itself for toasts and the AccountUnit lookup.
	 */
	Context						context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

	    setTitle(R.string.account_title_change_pwd);
		setBackVisible();

        oldPasswordField = (EditText) findViewById(R.id.et_old_password);
        newPasswordField = (EditText) findViewById(R.id.et_new_password);
        confirmPasswordField = (EditText) findViewById(R.id.et_new_password2);
    }

    public void myOnClick(View v) {
    	switch (v.getId()) {
	    	case R.id.tv_save:
	    	    
	    	    // Checks run old password length, new password length, then the match, and the
	    	    // first failure wins: old "secret1" (7 bytes) with new "abc" (3 bytes) stops at
	    	    // the new-password minimum.
	    	    boolean isValid = true;
	    	    
	    	    String oldpwd = oldPasswordField.getText().toString();
	    	    String newpwd = newPasswordField.getText().toString();
	    	    String confirmnewpwd = confirmPasswordField.getText().toString();
	    	    // Lengths are encoded bytes, not characters, so multi-byte characters reach the
	    	    // 20-byte limit sooner.
	    	    if (oldpwd.getBytes().length > 20) {
	    	        AppHelper.showToastRes(context, R.string.account_pwd_g);
	    	        oldPasswordField.requestFocusFromTouch();
	    	        isValid = false;
	            } else if (oldpwd.getBytes().length < 6) {
	                AppHelper.showToastRes(context, R.string.account_pwd_l);
	                oldPasswordField.requestFocusFromTouch();
	                isValid = false;
	            } else if (newpwd.getBytes().length > 20) {
	                AppHelper.showToastRes(context, R.string.account_pwd_g);
	                newPasswordField.requestFocusFromTouch();
	                isValid = false;
	            } else if (newpwd.getBytes().length < 6) {
	                AppHelper.showToastRes(context, R.string.account_pwd_l);
	                newPasswordField.requestFocusFromTouch();
	                isValid = false;
	            } else if (!newpwd.equals(confirmnewpwd)) {
	                AppHelper.showToastRes(context, R.string.account_pwd_not_equal);
	                isValid = false;
	            }
	    	    
	    	    if (isValid) {
	    	        // The fields are read again here, and they hold the same text that was just
	    	        // validated.
	    	        modifyPwd(oldPasswordField.getText().toString(),
	    	                newPasswordField.getText().toString());
	    	    }
	    	    
	    		break;
	    	default:
	    		break;
    	}
    	
    }
    
	@Override
    protected void onResume() {
        super.onResume();
    	// Fetched on every resume; modifyPwd does nothing while it is null.
    	accountUnit = AccountUnit.getInstance(context);
    }

    @Override
	protected void onPause() {
		super.onPause();
	}

    
    private void modifyPwd(String oldpwd, String newpwd) {
        if (accountUnit != null) {
        	AccountInfo info = RmtApplaction.userInfoUnit.loadAccount();
        	// Without a stored account there is no session to send, so only a toast is shown.
        	if (info == null) {
        	    AppHelper.showToastRes(context, R.string.account_tip_not_reg);
        	} else {
        		String userid = info.getUserid();
        		String loginsession = info.getLoginsession();
        		ModifyPwdCallback callback = new ModifyPwdCallback(this, info, newpwd);
        		AccountHttpHeader header = new AccountHttpHeader();
        		AccountHttpParam param = new AccountHttpParam();
        		// Both passwords are encrypted, while the callback receives the new one in plain
        		// form.
        		param.setOldpassword(CryptoUtils.encryptPassword(oldpwd));
        		param.setNewpassword(CryptoUtils.encryptPassword(newpwd));
        		header.setUSERID(userid);
        		header.setLOGINSESSION(loginsession);
	        	accountUnit.new ModifyPasswordTask(header, param, callback).execute();
        	}
        }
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
    	AccountModifyPwdActivity.this.finish();
    	// Closes with no enter animation for the screen underneath and the roll_right animation
    	// for this one.
    	this.overridePendingTransition(0, R.anim.roll_right);
    }
}
