package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.net.BLHttpGetAccessor;
import com.norvidor.rmt.net.BLHttpPostAccessor;
import com.norvidor.rmt.net.data.AccountHttpParam;
import com.norvidor.rmt.net.data.AccountPhoneBaseHeadParam;
import com.norvidor.rmt.net.data.BaseResult;
import com.norvidor.rmt.net.data.RequestTimestampResult;
import com.norvidor.rmt.view.MyProgressDialog;

/**
 * Last step of password reset: the account (INTENT_NAME, an email or an all-digit phone number)
 * whose code was checked gets a new password; then the login screen opens.
 */
public class AccountForgotPasswordResetActivity extends TitleActivity {

    EditText passwordEdit;
    EditText confirmPasswordEdit;
    String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setTitle(R.string.account_title_forget_pwd);
        setBackVisible();
        account = getIntent().getStringExtra("INTENT_NAME");
        // the change-password layout's old-password row has no use here
        findViewById(R.id.et_old_password).setVisibility(android.view.View.GONE);
        passwordEdit = (EditText) findViewById(R.id.et_new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_new_password2);
        findViewById(R.id.tv_save).setOnClickListener(new AccountResetClickListener(this));
    }

    /** Both entries 6 to 20 bytes and equal; a toast says what is wrong. */
    final boolean validateInput(String password, String againPwd) {
        if (password.getBytes().length > 20) {
            AppHelper.showToastRes(this, R.string.account_pwd_g);
        } else if (password.getBytes().length < 6) {
            AppHelper.showToastRes(this, R.string.account_pwd_l);
        } else if (!password.equals(againPwd)) {
            AppHelper.showToastRes(this, R.string.account_pwd_not_equal);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Sends the new password (salted hash, as login sends it) in the two-step exchange of
     * AccountForgotPasswordVerifyCodeActivity. The argument is the new password.
     */
    final class ResetPasswordTask extends AsyncTask<String, Void, BaseResult> {
        MyProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = MyProgressDialog.show(AccountForgotPasswordResetActivity.this);
            progressDialog.show();
        }

        @Override
        protected BaseResult doInBackground(String... params) {
            RequestTimestampResult timeResult = new BLHttpGetAccessor(AccountForgotPasswordResetActivity.this)
                    .execute("https://account.vendor.example/v2/account/reg/api", null, null, RequestTimestampResult.class);
            if (timeResult == null || timeResult.getError() != 0) {
                return null;
            }
            AccountHttpParam param = new AccountHttpParam();
            if (TextUtils.isDigitsOnly(account)) {
                param.setPhone(account);
            } else {
                param.setEmail(account);
            }
            param.setNewpassword(CryptoUtils.saltedHashB(params[0]));
            String str = JSON.toJSONString(param);
            AccountPhoneBaseHeadParam headParam = new AccountPhoneBaseHeadParam(timeResult.getTimestamp(),
                    CryptoUtils.md5(str + "API_SIGN_SALT_PLACEHOLDER"));
            byte[] data = CryptoUtils.encrypt(AppHelper.hexToBytes(timeResult.getKey()), str);
            return new BLHttpPostAccessor(AccountForgotPasswordResetActivity.this)
                    .execute("https://account.vendor.example/v2/account/retrievepswd/resetpassword", headParam, data, BaseResult.class);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            progressDialog.dismiss();
            if (result != null && result.getError() == 0) {
                AppHelper.showToastRes(AccountForgotPasswordResetActivity.this, R.string.account_modify_pwd_succ);
                AppHelper.startActivityWithAnimation(AccountForgotPasswordResetActivity.this, AccountLoginActivity.class);
                finish();
            }
        }
    }
}
