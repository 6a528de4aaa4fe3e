/*
 * Settings screen for the current S1 device, covering device lock, home-screen shortcut, push
 * follow state, receive-trigger and links to further screens. onCreate binds the views and gives
 * each click handler the activity. It starts QueryStateTask only when push messages are enabled in
 * the app settings. onResume asks the device for its system config and redraws lock, shortcut,
 * name and icon from the local device and shortcut table. systemConfig is shared by the config
 * callback, SendSystemConfigTask, which sends the whole array, and showReceiveTriggerState, which
 * reads index 9. pushEnabled mirrors the push switch, and ToggleSwitchTask flips it after a
 * successful change.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLDeviceInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * 设置
 * 
 */
public class S1SettingActivity extends TitleActivity {

	private ImageHelper imageLoader;

	private RelativeLayout deviceInfoLayout; // 编辑设备信息
	private RelativeLayout firmwareUpdateLayout; // 云端更新
	private RelativeLayout outHomeWarningLayout; // 离家安防
	private RelativeLayout atHomeWarningLayout; // 在家安防

	private ImageView deviceLockButton;
	ImageView createShortcutButton;
	private ImageView deviceIcon;
	private ImageView pushSwitch;
	private TextView pushHint;
	ImageView receiveTriggerSwitch;
	private TextView deviceNameView;

	ManageDevice device;
	private boolean loading = false;
	private DeviceDataSender sender;
	BLNetworkDataParse dataParser;
	/**
	 * Holds 32 config values; only index 9 is read here, and SendSystemConfigTask sends the whole
	 * array.
	 */
	int[] systemConfig = new int[32];
	/**
	 * Changed only through showPushState, so it always matches the image on pushSwitch.
	 */
	boolean pushEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s1_set_layout);

		setTitle(R.string.common_setting, R.color.white);
		setBackVisible(R.drawable.back_white, R.color.white);

		imageLoader = ImageHelper.getInstance(this);
		device = RmtApplaction.currentDevice;
		sender = new DeviceDataSender();
		dataParser = BLNetworkDataParse.getInstance();

		deviceInfoLayout = (RelativeLayout) findViewById(R.id.device_info_layout);
		firmwareUpdateLayout = (RelativeLayout) findViewById(R.id.set_firmware_update_layout);
		outHomeWarningLayout = (RelativeLayout) findViewById(R.id.set_out_home_warning_layout);
		atHomeWarningLayout = (RelativeLayout) findViewById(R.id.set_at_home_warning_layout);

		deviceLockButton = (ImageView) findViewById(R.id.btn_device_lock_enable);
		createShortcutButton = (ImageView) findViewById(R.id.create_shortcut);
		deviceIcon = (ImageView) findViewById(R.id.device_icon);
		pushSwitch = (ImageView) findViewById(R.id.s1_push);
		pushHint = (TextView) findViewById(R.id.push_hint);
		receiveTriggerSwitch = (ImageView) findViewById(R.id.s1_receive_trigger);
		deviceNameView = (TextView) findViewById(R.id.device_name);

		deviceLockButton.setOnClickListener(new SettingsRefreshClick(this));
		deviceInfoLayout.setOnClickListener(new SettingsOpenEditDeviceClick(
				this));
		createShortcutButton.setOnClickListener(new SettingsClearClick(this));
		pushSwitch.setOnClickListener(new SettingsPushToggleClick(this));

		firmwareUpdateLayout.setOnClickListener(new SettingsFirmwareClick(this));
		outHomeWarningLayout.setOnClickListener(new SettingsOutHomeClick(this));
		atHomeWarningLayout.setOnClickListener(new SettingsAtHomeClick(this));

		// 接收模拟触发型号
		receiveTriggerSwitch.setOnClickListener(new SettingsToggleClick(this));

		// 查询是否注册了推送
		if (RmtApplaction.settingUnit.isPushMessage()) {
			pushHint.setVisibility(View.GONE);
			pushSwitch.setImageResource(R.drawable.switch_on);
			// 查询当前开关
			String deviceMac = device.getDeviceMac();
			new QueryStateTask().execute(deviceMac);
		} else {
			pushHint.setVisibility(View.VISIBLE);
			pushSwitch.setImageResource(R.drawable.switch_off);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The config is read again on every resume, and refreshViews redraws from the local device
		// object, so values changed on screens opened from here appear on return.
		sender.send(device, dataParser.s1GetSystemConfig(),
				new SettingsSystemConfigCallback(this));
		refreshViews();
	}

	final void refreshViews() {
		// Only the value 1 shows the lock on; 0 or any other value shows it off.
		if (device.getDeviceLock() == 1) {
			deviceLockButton.setImageResource(R.drawable.switch_on);
		} else {
			deviceLockButton.setImageResource(R.drawable.switch_off);
		}

		try {
			ShortcutDataDao dao = new ShortcutDataDao(getHelper());
			// Shortcut rows are keyed by device id plus 0. On SQLException the trace is printed
			// and the switch image is left unchanged.
			if (dao.shortcutExist(device.getId(), 0)) {
				createShortcutButton.setImageResource(R.drawable.switch_on);
			} else {
				createShortcutButton.setImageResource(R.drawable.switch_off);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		deviceNameView.setText(device.getDeviceName());
		// The icon file is named after the MAC, e.g. <Settings.DEVICE_ICON_PATH>/<mac>.png.
		imageLoader.displayImageWithListener(deviceIcon,
				Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac()
						+ ".png", new SettingsImageLoadListener(this));
	}

	// 切换设备锁定状态并发送到设备
	void toggleDeviceLock() {
		BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
		DeviceDataSender lockSender = new DeviceDataSender();
		BLDeviceInfo info = new BLDeviceInfo();
		// The request carries the opposite of the stored lock value. device itself is not changed
		// here, and S1SettingSaveCallback receives info.
		if (device.getDeviceLock() == 1) {
			info.deviceLock = 0;
		} else {
			info.deviceLock = 1;
		}
		try {
			// The current name goes into the request along with the new lock value. If encoding
			// fails, deviceName stays unset and the request is still sent.
			info.deviceName = device.getDeviceName().getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] data = parser.BLSetV2DeviceInfoBytes(info);
		lockSender.send(device, data, new S1SettingSaveCallback(this, info));
	}

	void startActivityWithAnim(Class activityClass) {
		Intent intent = new Intent();
		intent.setClass(this, activityClass);
		startActivity(intent);
		// overridePendingTransition takes effect only when called right after startActivity.
		overridePendingTransition(R.anim.roll_up, R.anim.roll);
	}

	/**
	 * The flag and the image are set together so a later toggle starts from what is shown.
	 */
	void showPushState(boolean enabled) {
		pushEnabled = enabled;
		if (enabled) {
			pushSwitch.setImageResource(R.drawable.switch_on);
		} else {
			pushSwitch.setImageResource(R.drawable.switch_off);
		}
	}

	// 系统配置第 9 位为 2 时表示不接收模拟触发
	void showReceiveTriggerState() {
		if (systemConfig != null) {
			// A value of 2 at index 9 means triggers are not received, so the switch shows off.
			// Any other value, for example 0 or 1, shows it on.
			if (systemConfig[9] == 2) {
				receiveTriggerSwitch.setImageResource(R.drawable.switch_off);
			} else {
				receiveTriggerSwitch.setImageResource(R.drawable.switch_on);
			}
		}
	}

	// 创建快捷方式，已存在时删除
	void toggleShortcut() {
		try {
			ShortcutDataDao dao = new ShortcutDataDao(getHelper());
			// A failed create is taken to mean the shortcut exists, so it is deleted. The table is
			// then queried again to set the image. Example: with no shortcut, create succeeds, the
			// row exists and the switch goes on. With a shortcut, create fails, the row is deleted
			// and the switch goes off.
			if (!dao.createShortcut(device.getId(), 0L)) {
				dao.deleteShortcut(device.getId(), 0L);
			}
			if (dao.shortcutExist(device.getId(), 0L)) {
				createShortcutButton.setImageResource(R.drawable.switch_on);
			} else {
				createShortcutButton.setImageResource(R.drawable.switch_off);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queries the push follow state off the UI thread behind a progress dialog. A result of 1
	 * shows on, 2 shows off, and any other value shows a network error toast and leaves the switch
	 * as onCreate set it.
	 */
	private final class QueryStateTask extends AsyncTask<String, String, Integer> {
		MyProgressDialog progressDialog;

		@Override
		protected final Integer doInBackground(final String... params) {
			// params[0] is the device MAC passed from onCreate.
			return RmtApplaction.aliPushUnit.queryFollowState(params[0]);
		}

		@Override
		protected final void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The dialog was created in onPreExecute on the UI thread, so it exists by the time
			// this runs.
			progressDialog.dismiss();
			if (result == 1) {
				showPushState(true);
			} else if (result == 2) {
				showPushState(false);
			} else {
				AppHelper.showToastRes(S1SettingActivity.this,
						R.string.err_network);
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.createDialog(S1SettingActivity.this);
			MyProgressDialog.setMessage(R.string.query_state);
			progressDialog.show();
		}
	}

	final class ToggleSwitchTask extends AsyncTask<Boolean, String, Boolean> {
		MyProgressDialog progressDialog;

		@Override
		protected final Boolean doInBackground(final Boolean... params) {
			// params[0] is the follow flag sent for the device's MAC.
			return RmtApplaction.aliPushUnit.followDevice(device.getDeviceMac(),
					params[0]);
		}

		@Override
		protected final void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			// On success the shown state is flipped from pushEnabled, and params[0] is not read
			// here. On failure nothing changes and no message is shown.
			if (result) {
				showPushState(!pushEnabled);
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.createDialog(S1SettingActivity.this);
			MyProgressDialog.setMessage(R.string.setting);
			progressDialog.show();
		}
	}

	final class SendSystemConfigTask extends
			AsyncTask<Void, String, SendDataResultInfo> {
		MyProgressDialog progressDialog;

		@Override
		protected final SendDataResultInfo doInBackground(Void... params) {
			// Encodes the whole systemConfig array and sends it to the device's MAC, so the array
			// must already hold the values to store.
			return RmtApplaction.networkUnit.sendData(device.getDeviceMac(),
					dataParser.s1SetSystemConfig(systemConfig),
					2, 3, 2);
		}

		@Override
		protected final void onPostExecute(SendDataResultInfo result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A null result means no reply and shows a network error. Code 0 redraws the switch
			// from systemConfig. Any other code is turned into text by ErrorCodeMessages, and the
			// switch is not redrawn.
			if (result != null) {
				if (result.getResultCode() == 0) {
					showReceiveTriggerState();
				} else {
					AppHelper
							.showToast(
									S1SettingActivity.this,
									ErrorCodeMessages.getErrorMessage(
											S1SettingActivity.this,
											result.resultCode));
				}
			} else {
				AppHelper.showToastRes(S1SettingActivity.this,
						R.string.err_network);
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.createDialog(S1SettingActivity.this);
			MyProgressDialog.setMessage(R.string.setting);
			progressDialog.show();
		}
	}

}
