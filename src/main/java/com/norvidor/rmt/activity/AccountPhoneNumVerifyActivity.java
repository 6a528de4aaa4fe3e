/*
 * Collects the SMS code sent to a phone number during sign-up, shows a 60-second countdown and can
 * request a new code. The intent supplies name, phone, country code and SMS id. Both background
 * tasks first fetch a timestamp and a hex key, then send JSON that is signed by a digest of the
 * JSON plus a constant and encrypted with that key. A successful check opens
 * AccountRegisterUserInfoCompleteActivity with phone, country code and SMS id and closes this
 * screen, while a successful new-code request replaces smsId and starts the countdown again.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norvidor.rmt.net.data.BaseResult;
import com.norvidor.rmt.net.data.GetVerifyCodeParam;
import com.norvidor.rmt.net.data.GetVerifyCodeResult;
import com.norvidor.rmt.net.data.RequestTimestampResult;
import com.norvidor.rmt.net.data.VerifyCodeCheckParam;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.Timer;

public class AccountPhoneNumVerifyActivity extends TitleActivity {

	/**
	 * Rejects only null or empty input with a toast; any non-empty text passes, with no length or
	 * format check.
	 */
	static boolean isValidVerifyCode(AccountPhoneNumVerifyActivity activity, String str) {
		boolean isValid = true;
		if (TextUtils.isEmpty(str)) {
			AppHelper.showToastRes(activity, R.string.str_account_signup_verify_code);
			isValid = false;
		}
		return isValid;
	}

	EditText codeInput;
	private Button submitButton;
	private TextView descriptionView;
	TextView timeHintView;
	
	String phone;
	String countryCode;
	private String smsId;
	private String name;

	private Timer countdownTimer;
	/**
	 * Starts at 60 and is set back to 60 by resetCountdown.
	 */
	int countdownSeconds = 60;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verification_code_verify_layout);
		setTitle(R.string.str_account_signup_verify_code);
		setBackVisible();
		
		final Intent intent = getIntent();
		name	    	= intent.getStringExtra("INTENT_NAME");
		phone		= intent.getStringExtra("INTENT_PHONE");
		countryCode = intent.getStringExtra("INTENT_CODE");
		smsId		= intent.getStringExtra("INTENT_ID");

		descriptionView = (TextView) findViewById(R.id.verify_code_hint);
	    timeHintView = (TextView) findViewById(R.id.time_hint_view);
		codeInput   = (EditText) findViewById(R.id.input_verifycode_view);

		submitButton = (Button) findViewById(R.id.btn_submit);
		// The country code gets a "+" prefix, so "86" is shown as "+86".
		String message = getString(R.string.str_account_signup_verify_code_description, "+" + countryCode, phone);
		String highlight = getString(R.string.str_verify_code);
		// The str_verify_code text inside the message is drawn in color_green.
		descriptionView.setText(AppHelper.highlightText(message, highlight, getResources().getColor(R.color.color_green)));

		submitButton.setOnClickListener(new PhoneNumVerifyClickListener(this));

		timeHintView.setOnClickListener(new ResendSmsClickListener(this));
		
		// Starts the countdown as soon as the screen opens, since a code was already sent.
		startCountdown();
		
	}
	
	/**
	 * The null check stops a second timer while one exists; ticks run every 1000 ms, the first one
	 * at once, on the Timer's own thread.
	 */
	private void startCountdown() {
	    if (countdownTimer == null) {
	    	countdownTimer = new Timer();
	    	countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
	    }
	}
	
	/**
	 * A cancelled java.util.Timer cannot schedule again, so it is dropped to null and
	 * startCountdown can build a new one.
	 */
	final void resetCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		countdownSeconds = 60;
		timeHintView.setText(R.string.str_account_resend_sms);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so its ticks do not keep running after the activity is gone.
		resetCountdown();
	}
	
	/**
	 * Expects params to be a String[] whose element 0 is the phone number.
	 */
	final class RequestVerifyCodeTask extends AsyncTask {
		MyProgressDialog progressDialog;
		@Override
		protected final Object doInBackground(Object[] params) {
			String phoneNumber = ((String[]) params)[0];
			RequestTimestampResult result = new BLHttpGetAccessor(AccountPhoneNumVerifyActivity.this)
			.execute("https://account.example/v2/account/reg/api", null, null, RequestTimestampResult.class);
			GetVerifyCodeResult verifyCodeResult = null;
			// An error code of 0 means success; any other result leaves the return value null.
			if (result != null && result.getError() == 0) {
				GetVerifyCodeParam param = new GetVerifyCodeParam();
				param.setCountrycode(countryCode);
				param.setPhone(phoneNumber);
				String string = JSON.toJSONString(param);
				
				// The signature header pairs the server timestamp with a digest of the JSON plus a
				// fixed constant, so it must be computed from the exact string that is encrypted.
				AccountPhoneBaseHeadParam head = new AccountPhoneBaseHeadParam(result.getTimestamp(), CryptoUtils.digest(string + "YOUR_SIGN_SALT"));
				// The key arrives as hex and is decoded to bytes before encrypting the JSON.
				byte[] requestData = CryptoUtils.encrypt(AppHelper.hexToBytes(result.getKey()), string);
				verifyCodeResult = new BLHttpPostAccessor(AccountPhoneNumVerifyActivity.this)
				.execute("https://account.example/v2/account/reg/newreqverifycode", head, requestData, GetVerifyCodeResult.class);
			}
			return verifyCodeResult;
		}

		@Override
		protected final void onPostExecute(Object param) {
			GetVerifyCodeResult result = (GetVerifyCodeResult) param;
			super.onPostExecute(result);
			// Runs on the UI thread and dismisses the dialog on success and failure alike; a
			// failure shows nothing else.
			progressDialog.dismiss();
			if (result != null && result.getError() == 0) {
				smsId = result.getSmsid();
				// Only restarts if resetCountdown already cleared the timer; a timer still running
				// is kept as it is.
				startCountdown();
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.show(AccountPhoneNumVerifyActivity.this);
			progressDialog.show();
		}
	}

	final class CheckVerifyCodeTask extends AsyncTask {
		MyProgressDialog progressDialog;

		@Override
		protected final Object doInBackground(Object[] params) {
			// The code comes from params[0], while phone and smsId come from fields, and smsId
			// holds the latest id from a new-code request.
			String verifycode = ((String[]) params)[0];
			RequestTimestampResult result = new BLHttpGetAccessor(AccountPhoneNumVerifyActivity.this)
			.execute("https://account.example/v2/account/reg/api", null, null, RequestTimestampResult.class);
			BaseResult checkResult = null;
			if (result != null && result.getError() == 0) {
				VerifyCodeCheckParam param = new VerifyCodeCheckParam();
				param.setCountrycode(countryCode);
				param.setPhone(phone);
				param.setSmsid(smsId);
				param.setVerifycode(verifycode);
				String string = JSON.toJSONString(param);
				AccountPhoneBaseHeadParam head = new AccountPhoneBaseHeadParam(result.getTimestamp(), CryptoUtils.digest(string + "YOUR_SIGN_SALT"));
				byte[] data = CryptoUtils.encrypt(AppHelper.hexToBytes(result.getKey()), string);
				checkResult = new BLHttpPostAccessor(AccountPhoneNumVerifyActivity.this)
				.execute("https://account.example/v2/account/modify/checkverifycode", head, data, BaseResult.class);
			}
			return checkResult;
		}

		@Override
		protected final void onPostExecute(Object param) {
			BaseResult result = (BaseResult) param;
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result != null && result.getError() == 0) {
				Intent intent = new Intent();
				intent.putExtra("INTENT_PHONE", phone);
				intent.putExtra("INTENT_CODE", countryCode);
				intent.putExtra("INTENT_ID", smsId);
				intent.setClass(AccountPhoneNumVerifyActivity.this, AccountRegisterUserInfoCompleteActivity.class);
				startActivity(intent);
				// Finishing means Back from the next screen skips this one.
				finish();
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressDialog =  MyProgressDialog.show(AccountPhoneNumVerifyActivity.this);
			progressDialog.show();
		}
	}
}
