/*
 * Sends Wi-Fi credentials to devices being set up, with the fields prefilled from the phone's
 * current network and a per-SSID password store. startConfig toggles between starting and
 * cancelling. Starting runs BroadLinkConfig's V2 smart config or CC3000 config for 60, starts an
 * animation and a one-second progress timer, and registers a receiver for the two scan actions. A
 * "new device" broadcast leads to ConfigNewDeviceListActivity, and a "local device" broadcast
 * leads to HomePageActivity. resetUi returns the screen to idle and is called on cancel, before
 * leaving, and in onDestroy. Separately, onResume starts a 1.5-second repeating
 * WifiConfigRedirectTask unless the fast-to-normal extra was given, and onPause stops it and
 * unregisters the receiver.
 */
package com.norvidor.rmt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfig;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.CircleProgress;

import java.util.Timer;

public class WifiConfigActivity extends TitleActivity {
	/**
	 * True from a successful startConfig until resetUi. While it is true, the same button press
	 * cancels instead of starting.
	 */
	boolean configuring = false;
	/**
	 * Picks the config call in startConfig: true means BroadLinkSmartconfigV2, false means
	 * CC3000SmartConfig, each with its own result listener.
	 */
	boolean useSmartConfig = true;
	/**
	 * Becomes true only at the end of onDestroy, after resetUi has run.
	 */
	boolean destroyed = false;
	/**
	 * Drives the repeating redirect task from onResume. It is separate from progressTimer, which
	 * runs only during a config.
	 */
	private Timer scanTimer;
	/**
	 * Read from the INTENT_FAST_TO_NOMAL_CONFIG extra, defaulting to false. When it is true,
	 * onResume starts no redirect timer.
	 */
	private boolean fastToNormal = false;

	EditText ssidEdit;
	EditText passwordEdit;
	TextView configButtonText;

	TextView newDeviceText;
	TextView oldDeviceText;
	View newDeviceArrow;
	View oldDeviceArrow;
	
	private TextView errorText;
	private CheckBox showPasswordBox;
	String ssid;
	CircleProgress submitProgress;

	/**
	 * The "shared_wifi" store maps each SSID key to the last password entered for it.
	 */
	SharedPreferences prefs;
	BroadLinkConfig broadLinkConfig;
	ScanReceiver scanReceiver;
	/**
	 * Guards unregisterScanReceiver so unregisterReceiver is called only for a receiver this
	 * activity actually registered.
	 */
	boolean receiverRegistered = false;
	Timer progressTimer;
	View animView;
	Animation animation;

	private LinearLayout moreLayout;
   
    private Button apConfigButton;
    private Button v1ConfigButton;

	// Starts or cancels the smart config with the entered SSID and password
	static void startConfig(WifiConfigActivity activity) {
		// The keyboard is hidden on both paths, cancel and start.
		activity.hideKeyboard();
		if (activity.configuring) {
			activity.broadLinkConfig.SmartConfigCancel();
			activity.resetUi();
			return;
		}
		String ssidText = activity.ssidEdit.getText().toString();
		String passwordText = activity.passwordEdit.getText().toString();
		boolean tooLong;
		// Limits apply to the encoded byte length, not the character count. A 12-character SSID
		// whose characters take 3 bytes each in UTF-8 is 36 bytes and is rejected.
		if (ssidText.getBytes().length > 32) {
			AppHelper.showToastRes(activity, R.string.ssid_to_long);
			tooLong = true;
		} else if (passwordText.getBytes().length > 32) {
			AppHelper.showToastRes(activity, R.string.password_to_long);
			tooLong = true;
		} else {
			tooLong = false;
		}
		if (tooLong) {
			return;
		}
		activity.hideKeyboard();
		// The SSID is reread from the field, replacing the value onResume took from the
		// connection.
		activity.ssid = activity.ssidEdit.getText().toString();
		// The receiver is created and registered only once. It lasts until unregisterScanReceiver
		// nulls it, which lets a later start register a fresh one.
		if (activity.scanReceiver == null) {
			activity.scanReceiver = activity.new ScanReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("BL_ACTION_SCAN_NEW_DEVICE");
			filter.addAction("BL_ACTION_SCAN_LOCAL_DEVICE");
			activity.registerReceiver(activity.scanReceiver, filter);
			activity.receiverRegistered = true;
		}
		// The password is saved under the SSID before the config begins, so it is kept even if the
		// config fails. commit writes synchronously.
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putString(activity.ssid, activity.passwordEdit.getText().toString());
		editor.commit();
		byte[] ssidBytes = activity.ssid.getBytes();
		byte[] passwordBytes = activity.passwordEdit.getText().toString().getBytes();
		// Both modes pass the same 60. The callback listener is set right after the config call
		// starts.
		if (activity.useSmartConfig) {
			activity.broadLinkConfig.BroadLinkSmartconfigV2(ssidBytes, passwordBytes, 60);
			activity.broadLinkConfig.setSmartConfgiCallbackListener(new WifiConfigResultListener(activity));
		} else {
			activity.broadLinkConfig.CC3000SmartConfig(ssidBytes, passwordBytes, 60);
			activity.broadLinkConfig.setSmartConfgiCallbackListener(new WifiConfigResultUiListener(activity));
		}
		activity.configuring = true;
		activity.animView.startAnimation(activity.animation);
		activity.animView.setVisibility(View.VISIBLE);
		activity.ssidEdit.setEnabled(false);
		activity.passwordEdit.setEnabled(false);
		activity.newDeviceText.setEnabled(false);
		activity.oldDeviceText.setEnabled(false);
		activity.configButtonText.setText(R.string.cancel);
		// The progress timer is created only if absent and ticks at 0 and then every 1000 ms.
		// resetUi cancels and nulls it, because a cancelled Timer cannot schedule again.
		if (activity.progressTimer == null) {
			activity.progressTimer = new Timer();
			activity.progressTimer.schedule(new WifiConfigProgressTask(activity), 0L, 1000L);
		}
	}

	/**
	 * Each call starts a new thread running WifiConfigScanRunnable.
	 */
	static void runInBackground(WifiConfigActivity activity) {
		new Thread(new WifiConfigScanRunnable(activity)).start();
	}

	/**
	 * The hint text sits above its drawable, with 10 dp of bottom padding and 20 dp between the
	 * text and the drawable.
	 */
	static void showConfigFailDialog(WifiConfigActivity activity) {
		TextView hintView = new TextView(activity);
		hintView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.reset_device);
		hintView.setText(R.string.config_fail_hint);
		hintView.setGravity(Gravity.CENTER_HORIZONTAL);
		hintView.setPadding(0, 0, 0, AppHelper.dipToPx(activity, 10.0F));
		hintView.setCompoundDrawablePadding(AppHelper.dipToPx(activity, 20.0F));
		hintView.setTextColor(activity.getResources().getColor(R.color.eair_text_gray));
		AlertDialogs.showCustomView(activity, R.string.config_fail, hintView, null, true, false,
				activity.getString(R.string.yes), null);
	}

	/**
	 * resetUi runs first, so the progress timer and scan receiver are stopped before this screen
	 * finishes.
	 */
	static void toNewDeviceList(WifiConfigActivity activity) {
		activity.resetUi();
		Intent intent = new Intent();
		intent.setClass(activity, ConfigNewDeviceListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_layout);
		setBodyBackGroundSmall(R.drawable.wifi_config_bg);
		
		this.setTitle(R.string.add_device);
		setBackVisible();
        
		broadLinkConfig = new BroadLinkConfig(this);
		// Private preferences file holding the per-SSID passwords used by startConfig and
		// onResume.
		prefs = getSharedPreferences("shared_wifi", MODE_PRIVATE);
		
		fastToNormal = getIntent().getBooleanExtra("INTENT_FAST_TO_NOMAL_CONFIG", false);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.confing_anim);
		animation.setAnimationListener(new WifiConfigAnimationListener(this));
		
		animView = findViewById(R.id.confing_anim_view);
		ssidEdit = (EditText) findViewById(R.id.ssid_value);
		passwordEdit = (EditText) findViewById(R.id.pass);
		showPasswordBox = (CheckBox) findViewById(R.id.show_pwd);
		submitProgress = (CircleProgress) findViewById(R.id.submit);
		newDeviceText = (TextView) findViewById(R.id.config_new_device);
		oldDeviceText = (TextView) findViewById(R.id.config_old_device);
		configButtonText = (TextView) findViewById(R.id.config_view);
		
		newDeviceArrow = findViewById(R.id.config_new_device_arrow);
        oldDeviceArrow = findViewById(R.id.config_old_device_arrow);
        
		errorText = (TextView)findViewById(R.id.err_text);
		errorText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
		
		// Setting the typeface before the transformation keeps the password field's font the same
		// as the other fields.
		passwordEdit.setTypeface(Typeface.DEFAULT);
		passwordEdit.setTransformationMethod(new PasswordTransformationMethod());

		moreLayout = (LinearLayout) findViewById(R.id.more_layout);
        
		apConfigButton  = (Button) findViewById(R.id.btn_ap_config);
        v1ConfigButton  = (Button) findViewById(R.id.btn_v1_config);
		
		oldDeviceArrow.setVisibility(View.INVISIBLE);
		newDeviceArrow.setVisibility(View.INVISIBLE);
		newDeviceText.setVisibility(View.GONE);
		oldDeviceText.setVisibility(View.GONE);
		
		//隐藏帮助提示
        if(AppHelper.isChinese(WifiConfigActivity.this)){
			errorText.setVisibility(View.GONE); //隐藏帮助提示
		}else{
			errorText.setVisibility(View.GONE);
		}
        
        //判断是否是海外产品
        if(!RmtApplaction.settingUnit.getAppDistrict().equals("CN")){
        	if(RmtApplaction.isSecureScanning){
        		AppHelper.showToastRes(this, R.string.get_district_fail);
        	}
        }

		showPasswordBox.setOnCheckedChangeListener(new WifiConfigPasswordToggleListener(this));
		submitProgress.setOnClickListener(new WifiConfigSubmitClickListener(this));
		newDeviceText.setOnClickListener(new WifiConfigTabShowClickListener(this));
		oldDeviceText.setOnClickListener(new WifiConfigTabHideClickListener(this));
		errorText.setOnClickListener(new WifiConfigHelpClickListener(this));
		passwordEdit.setOnEditorActionListener(new WifiConfigEditorActionListener(this));
        
	}

	/**
	 * Can run more than once, since the timer and receiver steps each check their field before
	 * acting.
	 */
	final void resetUi() {
		configuring = false;

		animView.clearAnimation();
		animView.setVisibility(View.INVISIBLE);
		ssidEdit.setEnabled(true);
		passwordEdit.setEnabled(true);

		newDeviceText.setEnabled(true);
		oldDeviceText.setEnabled(true);

		configButtonText.setText(R.string.config);
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		// Resets the submit ring, so a later start begins from zero progress.
		submitProgress.setMainProgress(0);

		unregisterScanReceiver();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap on a part of the screen not taken by a child view hides the keyboard.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			hideKeyboard();
		}
		return super.onTouchEvent(event);
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus is null when no view has focus, and the window token may be null too;
		// either case skips the hide.
		if (getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The running config is cancelled before resetUi tears down the UI state and receiver.
		if (broadLinkConfig != null) {
			broadLinkConfig.SmartConfigCancel();
		}
		resetUi();
		destroyed = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
		// The SSID is reset first; if reading the connection info throws, it stays empty and no
		// prefill happens.
		ssid = "";
		try {
			WifiInfo wifiInfo = wm.getConnectionInfo();
			String quotedSsid = "" + wifiInfo.getSSID().toString();
			// Surrounding quotes are stripped, so "\"Home\"" becomes Home.
			if (quotedSsid.startsWith("\"") && quotedSsid.endsWith("\"")) {
				ssid = quotedSsid.substring(1, quotedSsid.length() - 1);
			} else {
				ssid = quotedSsid;
			}
		} catch (Exception ex) {
		}
		// Prefill happens only on Wi-Fi with a non-empty SSID. The password comes from the store,
		// or null if that SSID was never saved.
		if (AppHelper.isWifiConnected(this) && !TextUtils.isEmpty(ssid)) {
			ssidEdit.setText(ssid);
			passwordEdit.setText(prefs.getString(ssid, null));
		}

		if(!fastToNormal){
			// The redirect task starts at once and repeats every 1500 ms. It is created only when
			// the field is null, so repeated resumes do not stack timers.
			if (scanTimer == null) {
				scanTimer = new Timer();
				scanTimer.schedule(new WifiConfigRedirectTask(this), 0, 1500);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The timer is cancelled and nulled so the next onResume creates a new one.
		if (scanTimer != null) {
			scanTimer.cancel();
			scanTimer = null;
		}
		hideKeyboard();

		// After a pause the receiver is gone, so scan broadcasts sent while paused are not
		// received until startConfig registers it again.
		unregisterScanReceiver();
	}

	private void unregisterScanReceiver() {
		try {
			if (scanReceiver != null) {
				// The fields are cleared only after a successful unregister. A failure is printed
				// and leaves them unchanged.
				if (receiverRegistered) {
					unregisterReceiver(scanReceiver);
					scanReceiver = null;
					receiverRegistered = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final class ScanReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The new-device action goes through toNewDeviceList, which resets the UI before
			// moving on.
			if (action.equals("BL_ACTION_SCAN_NEW_DEVICE")) {
				toNewDeviceList(WifiConfigActivity.this);
			} else if (action.equals("BL_ACTION_SCAN_LOCAL_DEVICE")) {
				// The local-device action resets the UI before opening the home page and finishing
				// this screen.
				resetUi();
				Intent homeIntent = new Intent();
				homeIntent.setClass(WifiConfigActivity.this, HomePageActivity.class);
				startActivity(homeIntent);
				finish();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}

	@Override
	public void back() {
		finish();
		// The exit animation is applied right after finish. An entering animation id of 0 means
		// none.
		overridePendingTransition(0, com.norvidor.neutralapp.R.anim.roll_down);
	}

}
