package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.net.BLHttpGetAccessor;
import com.norvidor.rmt.net.BLHttpPostAccessor;
import com.norvidor.rmt.net.data.AccountPhoneBaseHeadParam;
import com.norvidor.rmt.net.data.GetVerifyCodeParam;
import com.norvidor.rmt.net.data.GetVerifyCodeResult;
import com.norvidor.rmt.net.data.RequestTimestampResult;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;

/**
 * Phone sign-up, first step: the country (picked with SelectCountryActivity) and the phone
 * number. After the user confirms the number, a verification code is requested and
 * AccountPhoneNumVerifyActivity opens with INTENT_NAME, INTENT_PHONE, INTENT_CODE and INTENT_ID.
 */
public class AccountRegisterByPhoneActivity extends TitleActivity implements View.OnClickListener {

    static final int REQUEST_COUNTRY = 1;

    EditText phoneEdit;
    TextView countryView;
    String countryName;
    String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        setTitle(R.string.account_register);
        setBackVisible();
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        countryView = (TextView) findViewById(R.id.tv_country);
        countryView.setOnClickListener(this);
        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(new RegisterPhoneClickListener(this));
    }

    /** The country row opens the country picker. */
    @Override
    public void onClick(View view) {
        startActivityForResult(new Intent(this, SelectCountryActivity.class), REQUEST_COUNTRY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK && data != null) {
            countryName = data.getStringExtra("INTENT_NAME");
            countryCode = data.getStringExtra("INTENT_ID");
            countryView.setText(countryName + " +" + countryCode);
        }
    }

    /** Asks the user to confirm the number before the code is sent to it. */
    static void sendVerifyCode(AccountRegisterByPhoneActivity activity) {
        String phone = activity.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)) {
            AppHelper.showToastRes(activity, R.string.str_account_hint_account);
            return;
        }
        if (TextUtils.isEmpty(activity.countryCode)) {
            activity.onClick(activity.countryView);
            return;
        }
        AlertDialogs.showButtons(activity,
                activity.getString(R.string.str_account_signup_confirm_phone_number),
                activity.getString(R.string.str_account_confirm_resend_sms, "+" + activity.countryCode, phone),
                activity.getString(R.string.yes), activity.getString(R.string.cancel),
                new RegisterPhoneDialogListener(activity, phone));
    }

    /**
     * Requests the code in two steps, as AccountPhoneNumVerifyActivity does: a timestamp and key,
     * then the encrypted phone and country code. The argument is the phone number.
     */
    final class RequestSmsTask extends AsyncTask<String, Void, GetVerifyCodeResult> {
        MyProgressDialog progressDialog;
        String phone;

        @Override
        protected void onPreExecute() {
            progressDialog = MyProgressDialog.show(AccountRegisterByPhoneActivity.this);
            progressDialog.show();
        }

        @Override
        protected GetVerifyCodeResult doInBackground(String... params) {
            phone = params[0];
            RequestTimestampResult result = new BLHttpGetAccessor(AccountRegisterByPhoneActivity.this)
                    .execute("https://account.example/v2/account/reg/api", null, null, RequestTimestampResult.class);
            if (result == null || result.getError() != 0) {
                return null;
            }
            GetVerifyCodeParam param = new GetVerifyCodeParam();
            param.setCountrycode(countryCode);
            param.setPhone(phone);
            String string = JSON.toJSONString(param);
            AccountPhoneBaseHeadParam head = new AccountPhoneBaseHeadParam(result.getTimestamp(), CryptoUtils.digest(string + "YOUR_SIGN_SALT"));
            byte[] requestData = CryptoUtils.encrypt(AppHelper.hexToBytes(result.getKey()), string);
            return new BLHttpPostAccessor(AccountRegisterByPhoneActivity.this)
                    .execute("https://account.example/v2/account/reg/newreqverifycode", head, requestData, GetVerifyCodeResult.class);
        }

        @Override
        protected void onPostExecute(GetVerifyCodeResult result) {
            progressDialog.dismiss();
            if (result != null && result.getError() == 0) {
                Intent intent = new Intent(AccountRegisterByPhoneActivity.this, AccountPhoneNumVerifyActivity.class);
                intent.putExtra("INTENT_NAME", countryName);
                intent.putExtra("INTENT_PHONE", phone);
                intent.putExtra("INTENT_CODE", countryCode);
                intent.putExtra("INTENT_ID", result.getSmsid());
                startActivity(intent);
            }
        }
    }
}
