/*
 * Drives the second step of password recovery, where the user enters a code sent to the account
 * passed in by the previous screen, either an email address or a phone number. Submitting and
 * resending run as AsyncTasks that first fetch a timestamp and key, then post a signed, encrypted
 * JSON body. A successful check opens the reset screen with the account and sms id. A successful
 * resend stores the new sms id and restarts the countdown. A single Timer field drives the resend
 * countdown and is shared by startCountdown, resetCountdown and onDestroy.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.norvidor.rmt.net.data.ForgotPasswordCheckVerifyCodeParam;
import com.norvidor.rmt.net.data.ForgotPasswordGetVerifyCodeParam;
import com.norvidor.rmt.net.data.GetVerifyCodeResult;
import com.norvidor.rmt.net.data.RequestTimestampResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.Timer;

public class AccountForgotPasswordVerifyCodeActivity extends TitleActivity {

	private String 		account;
	private String 		smsId;
	/**
	 * True when the account contains anything other than digits. It selects the email or phone
	 * field in both requests and sets the countdown length.
	 */
	boolean 			isEmail;

	private TextView 	verifyCodeHintView;
	TextView 	timeHintView;
	EditText    verifyCodeInput;
	private Button 		submitButton;

	private Timer                   countdownTimer;
	/**
	 * Seconds left before a resend is offered. startCountdown and resetCountdown set it to 60 for
	 * phone and 6 for email.
	 */
	int countdownSeconds = 60;

	// Shows a hint and returns false when no verify code was entered
	static boolean checkVerifyCode(AccountForgotPasswordVerifyCodeActivity activity, String verifyCode) {
		if (TextUtils.isEmpty(verifyCode)) {
			AppHelper.showToastRes(activity, R.string.str_account_signup_verify_code);
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verification_code_verify_layout);
		setTitle(R.string.account_title_forget_pwd);
		setBackVisible();

		this.account = this.getIntent().getStringExtra("INTENT_NAME");
		this.smsId   = this.getIntent().getStringExtra("INTENT_ID");

		this.isEmail = !TextUtils.isDigitsOnly(account);

		this.verifyCodeHintView      = (TextView)findViewById(R.id.verify_code_hint);
		this.timeHintView            = (TextView)findViewById(R.id.time_hint_view);
		this.verifyCodeInput         = (EditText)findViewById(R.id.input_verifycode_view);
		this.submitButton            = (Button)findViewById(R.id.btn_submit);

		String hint, sep;
        if (this.isEmail) {
            hint = this.getString(R.string.str_account_email_pin_code_sent, this.account);
            sep = getString(R.string.str_verify_email);
        } else {
            hint = this.getString(R.string.str_account_signup_verify_code_description,"", this.account);
            sep = getString(R.string.str_verify_code);;
        }

        // The highlighted part is the first match of sep inside the formatted hint. If the text
        // lacks it, start is -1 and the hint is shown uncoloured. For a match at index 10 with a
        // sep length of 4, characters 10 to 13 turn green.
        int start = hint.indexOf(sep);

        SpannableStringBuilder style=new SpannableStringBuilder(hint);
        int green=getResources().getColor(R.color.color_green);
        if (start>=0) {
        	style.setSpan(new ForegroundColorSpan(green),start,start+sep.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        this.verifyCodeHintView.setText(style);

        this.submitButton.setOnClickListener(new VerifyCodeClickListener(this));

        this.timeHintView.setOnClickListener(new VerifyCodeClickListener2(this));
        startCountdown();
	}

	private void startCountdown() {
		if (isEmail) {
			this.countdownSeconds = 6;
			// A timer is created only when none exists, so a second call while one runs just
			// resets the seconds without adding another task.
			if (countdownTimer==null) {
				countdownTimer = new Timer();
				AccountVerifyCodeTimerTask task = new AccountVerifyCodeTimerTask(this);
				// In email mode AccountVerifyCodeTimerTask runs immediately and then once every 60
				// seconds.
				countdownTimer.schedule(task, 0,60000L);
			}
		} else {
			this.countdownSeconds = 60;
			if (countdownTimer==null) {
				countdownTimer = new Timer();
				// In phone mode the hint turns grey and VerifyCodeTimerTask runs immediately and
				// then every second.
				timeHintView.setTextColor(this.getResources().getColor(R.color.gray));
				VerifyCodeTimerTask task = new VerifyCodeTimerTask(this);
				countdownTimer.schedule(task, 0,1000L);
			}
		}
	}

	/**
	 * Cancels and drops the timer so the next startCountdown builds a new one, restores the
	 * seconds for the current mode and shows the resend text.
	 */
	final void resetCountdown() {
		if (countdownTimer!=null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (isEmail) {
			this.countdownSeconds = 6;
		} else {
			this.countdownSeconds = 60;
		}
		this.timeHintView.setText(R.string.str_account_resend_sms);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops the timer thread from running tasks for a destroyed screen.
		resetCountdown();
	}

	final class CheckVerifyCodeTask extends AsyncTask{

		MyProgressDialog  progressDialog;

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.show(AccountForgotPasswordVerifyCodeActivity.this);
			progressDialog.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {
			// The caller must pass a String array whose first element is the entered code, or this
			// cast fails.
			String verifyCodeInputStr = ((String[])params)[0];
			GetVerifyCodeResult result = null;

			BLHttpGetAccessor	getAccessor=new BLHttpGetAccessor(AccountForgotPasswordVerifyCodeActivity.this);
			RequestTimestampResult timeResult=  getAccessor.execute("https://account.vendor.example/v2/account/reg/api",
					null,
					null,
					RequestTimestampResult.class);//Request timestamp

			// If the timestamp reply is missing or has a non-zero error, nothing is posted and
			// null is returned.
			if (timeResult != null && timeResult.getError()==0) {

				ForgotPasswordCheckVerifyCodeParam verifyCodeParam=new ForgotPasswordCheckVerifyCodeParam();
				verifyCodeParam.setSmsid(smsId);
				verifyCodeParam.setVerifycode(verifyCodeInputStr);
				if (isEmail) {
					verifyCodeParam.setEmail(account);
				} else {
					verifyCodeParam.setPhone(account);
				}
				String str = JSON.toJSONString(verifyCodeParam);
				// The server's hex key encrypts the JSON body. The header carries the server
				// timestamp and an MD5 of the same JSON with a fixed string appended.
				byte[] key=AppHelper.hexToBytes(timeResult.getKey());
				String md5SignParam=CryptoUtils.md5(str+"API_SIGN_SALT_PLACEHOLDER");

				AccountPhoneBaseHeadParam headParam=new AccountPhoneBaseHeadParam(timeResult.getTimestamp(), md5SignParam);

				byte[] data=CryptoUtils.encrypt(key,str);

				BLHttpPostAccessor postAccessor=new BLHttpPostAccessor(AccountForgotPasswordVerifyCodeActivity.this);
				result = postAccessor.execute("https://account.vendor.example/v2/account/retrievepswd/checkverifycode",
						headParam,data, GetVerifyCodeResult.class);
			}
			return result;
		}

		@Override
		protected final void onPostExecute(Object result) {
			GetVerifyCodeResult verifyCodeResult = (GetVerifyCodeResult)result;
			super.onPostExecute(verifyCodeResult);
			progressDialog.dismiss();
			// A missing or failed result only closes the dialog, and the user stays on this
			// screen.
			if (verifyCodeResult!=null&&verifyCodeResult.getError()==0) {
				Intent intent = new Intent();
				// On success the reset screen receives the same account and sms id, and this
				// screen closes.
				intent.setClass(AccountForgotPasswordVerifyCodeActivity.this,AccountForgotPasswordResetActivity.class);
				intent.putExtra("INTENT_NAME", account);
				intent.putExtra("INTENT_ID", smsId);
				startActivity(intent);
				finish();
			}
		}

	}

	final class GetVerifyCodeTask extends AsyncTask{

		MyProgressDialog  progressDialog;

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.show(AccountForgotPasswordVerifyCodeActivity.this);
			progressDialog.show();
		}

		@Override
		protected final Object doInBackground(Object... params) {

			GetVerifyCodeResult result = null;

			BLHttpGetAccessor	getAccessor=new BLHttpGetAccessor(AccountForgotPasswordVerifyCodeActivity.this);
			RequestTimestampResult timeResult=  getAccessor.execute("https://account.vendor.example/v2/account/reg/api",
					null,
					null,
					RequestTimestampResult.class);//Request timestamp

			if (timeResult != null && timeResult.getError()==0) {

				// The resend request carries only the email or phone, with no sms id or code.
				ForgotPasswordGetVerifyCodeParam verifyCodeParam=new ForgotPasswordGetVerifyCodeParam();
				if (isEmail) {
					verifyCodeParam.setEmail(account);
				} else {
					verifyCodeParam.setPhone(account);
				}
				String str = JSON.toJSONString(verifyCodeParam);
				byte[] key=AppHelper.hexToBytes(timeResult.getKey());
				String md5SignParam=CryptoUtils.md5(str+"API_SIGN_SALT_PLACEHOLDER");

				AccountPhoneBaseHeadParam headParam=new AccountPhoneBaseHeadParam(timeResult.getTimestamp(), md5SignParam);

				byte[] data=CryptoUtils.encrypt(key,str);

				BLHttpPostAccessor postAccessor=new BLHttpPostAccessor(AccountForgotPasswordVerifyCodeActivity.this);
				result = postAccessor.execute("https://account.vendor.example/v2/account/retrievepswd/userreqverifycode",
						headParam,data, GetVerifyCodeResult.class);
			}

			return result;
		}

		@Override
		protected final void onPostExecute(Object result) {
			GetVerifyCodeResult verifyCodeResult = (GetVerifyCodeResult)result;
			super.onPostExecute(verifyCodeResult);
			progressDialog.dismiss();
			if (verifyCodeResult!=null&&verifyCodeResult.getError()==0) {
				// The new sms id replaces the one from the intent, so the next check sends it.
				smsId = verifyCodeResult.getSmsid();
				// start counting down
				startCountdown();
			}
		}

	}

}
