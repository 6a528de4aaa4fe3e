/*
 * Remote control screen for an air conditioner whose capabilities come from per-device-type files
 * under DNA_INFO_PATH. dnaInfo lists the mode, wind, direction and temperature values, and
 * dnaRealInfo and dnaPositionInfo initialise the shared parser. dnaControlInfo maps state keys to
 * hex command strings. The state and views are package-visible fields, handed along with the
 * activity to separate listener classes. sendCommand turns the current state into a map key and
 * sends the matching bytes over UDP, while updateUi redraws the on or off view; if any file is
 * missing, an error dialog is shown.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvidor.blsuperappparse.BLSuperAppParse;
import com.norvidor.blsuperappparse.data.SuperAcCurrentInfo;
import com.norvidor.blsuperappparse.data.SuperAcInfo;
import com.norvidor.blsuperappparse.data.SuperAcOffsetInfo;
import com.norvidor.blsuperappparse.data.SuperAcRealData;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.view.AlertDialogs;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

public class SuperAcActivity extends TitleActivity {

	/**
	 * Progress is an index into the temperature arrays, not a temperature itself.
	 */
	private SeekBar					tempBar;
	private LinearLayout			speedLayout;
	private LinearLayout			windDirectionLayout;
	private LinearLayout			modeLayout;
	private LinearLayout			openViewLayout;

	DeviceDataSender2				udpSender;

	TextView						temView;
	private TextView				modeView;
	private TextView				windView;

	/**
	 * Labels built in parallel with acInfo's arrays, so one index selects both a value and its
	 * label. Codes without a case leave a null entry.
	 */
	String[]						windNames;
	String[]						windDirectionNames;
	String[]						modeNames;
	/**
	 * Taken from the current device. Its mode, wind, direction and tem fields are indexes into
	 * acInfo's arrays. acSwitch 1 shows the open view and 0 shows the close view.
	 */
	SuperAcCurrentInfo				currentInfo;

	/**
	 * 关机状态显示的视图
	 */
	private TextView				closeView;

	private Button					closeButton;

	/**
	 * While true, sendCommand still vibrates but sends nothing.
	 */
	boolean							sending	= false;

	ManageDevice					device;

	/**
	 * Maps the concatenated state key to a hex command string read from dnaControlInfo; it is null
	 * when that file cannot be read.
	 */
	HashMap<String, String>			controlInfoMap;

	SuperAcInfo						acInfo;

	BLSuperAppParse					superAppParser;

	private SuperAcRealData			realData;

	private SettingUnit				settingUnit;

	Vibrator						vibrator;

	/**
	 * 按当前状态拼出控制码的键，查到控制码后发送给设备
	 */
	static void sendCommand(SuperAcActivity activity) {
		// Vibrates on every press, even when no command is sent. The vibrator is null unless the
		// vibrate setting was on when the screen was created.
		if (activity.vibrator != null) {
			activity.vibrator.vibrate(50L);
		}
		if (!activity.sending) {
			// The key joins the switch flag with the values, not the indexes, at the current
			// positions. For example, switch 1, mode value 1, wind value 2, direction value 0 and
			// temperature value 26 give "112026".
			String command = activity.controlInfoMap.get(new StringBuffer().append(activity.currentInfo.getAcSwitch())
					.append(activity.acInfo.getMode()[activity.currentInfo.getMode()])
					.append(activity.acInfo.getWind()[activity.currentInfo.getWind()])
					.append(activity.acInfo.getWindDirection()[activity.currentInfo.getWindDirection()])
					.append(activity.acInfo.getTem()[activity.currentInfo.getTem()]).toString());
			// A state combination with no entry sends nothing. A found command is hex text,
			// converted to bytes before the UDP send.
			if (command != null) {
				byte[] data = AppHelper.hexToBytes(command);
				activity.udpSender.sendData(activity.device, data, new SuperAcSendResultCallback(activity));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.super_ac_layout);
		setBackVisible();
		superAppParser = BLSuperAppParse.getInstance();

		// The current device must be set on the application before this screen opens. Its type
		// selects the data folder, and its name becomes the title in onResume.
		device = RmtApplaction.currentDevice;
		currentInfo = device.getSuperAcCurrentInfo();
		settingUnit = new SettingUnit(this);

		udpSender = new DeviceDataSender2(RmtApplaction.networkUnit);

		closeButton = (Button) findViewById(R.id.btn_close);
		closeView = (TextView) findViewById(R.id.close_view);
		temView = (TextView) findViewById(R.id.tem_view);
		modeView = (TextView) findViewById(R.id.mode_view);
		windView = (TextView) findViewById(R.id.wind_view);

		tempBar = (SeekBar) findViewById(R.id.temp_bar);
		speedLayout = (LinearLayout) findViewById(R.id.btn_speed);
		windDirectionLayout = (LinearLayout) findViewById(R.id.btn_wind_direction);
		modeLayout = (LinearLayout) findViewById(R.id.btn_mode);
		openViewLayout = (LinearLayout) findViewById(R.id.open_view);

		Gson gson = new Gson();

		String dnaInfo = FileUtils.readFirstLine(Settings.DNA_INFO_PATH
				+ File.separator
				+ device.getDeviceType()
				+ File.separator
				+ "dnaInfo");
		String dnaRealInfo = FileUtils.readFirstLine(Settings.DNA_INFO_PATH
				+ File.separator
				+ device.getDeviceType()
				+ File.separator
				+ "dnaRealInfo");
		String dnaPositionInfo = FileUtils.readFirstLine(Settings.DNA_INFO_PATH
				+ File.separator
				+ device.getDeviceType()
				+ File.separator
				+ "dnaPositionInfo");
		boolean initSuccess = true;
		// If any of the three files is missing, initialisation is marked failed and acInfo, the
		// name arrays and controlInfoMap stay null.
		if (dnaInfo == null || dnaRealInfo == null || dnaPositionInfo == null) {
			initSuccess = false;
		} else {
			SuperAcOffsetInfo offSetInfo = gson.fromJson(dnaPositionInfo, SuperAcOffsetInfo.class);
			realData = gson.fromJson(dnaRealInfo, SuperAcRealData.class);
			// Offsets and real data are loaded into the singleton parser, which is shared with any
			// other caller of getInstance.
			superAppParser.initParseAcInfo(offSetInfo, realData);

			acInfo = gson.fromJson(dnaInfo, SuperAcInfo.class);

			// Mode codes 0 to 6 map to labels; for example, code 1 gives the cool label.
			// currentInfo stores the position in the array, not the code.
			modeNames = new String[acInfo.getMode().length];
			for (int i = 0; i < acInfo.getMode().length; i++) {
				switch (acInfo.getMode()[i]) {
					case 0:
						modeNames[i] = getString(R.string.ac_mode_auto);
						break;
					case 1:
						modeNames[i] = getString(R.string.ac_mode_cool);
						break;
					case 2:
						modeNames[i] = getString(R.string.ac_mode_hot);
						break;
					case 3:
						modeNames[i] = getString(R.string.ac_mode_arefaction);
						break;
					case 4:
						modeNames[i] = getString(R.string.ac_mode_ventilate);
						break;
					case 5:
						modeNames[i] = getString(R.string.ac_mode_inductor);
						break;
					case 6:
						modeNames[i] = getString(R.string.close);
						break;
					default:
						break;
				}

			}

			// Wind codes 0 to 7 map the same way, with code 7 reusing the auto mode label.
			windNames = new String[acInfo.getWind().length];
			for (int i = 0; i < acInfo.getWind().length; i++) {
				switch (acInfo.getWind()[i]) {
					case 0:
						windNames[i] = getString(R.string.wind_low);
						break;
					case 1:
						windNames[i] = getString(R.string.wind_mid);
						break;
					case 2:
						windNames[i] = getString(R.string.wind_high);
						break;
					case 3:
						windNames[i] = getString(R.string.wind_super_hight);
						break;
					case 4:
						windNames[i] = getString(R.string.wind_sleep);
						break;
					case 5:
						windNames[i] = getString(R.string.wind_fast_sleep);
						break;
					case 6:
						windNames[i] = getString(R.string.wind_fast_asleep);
						break;
					case 7:
						windNames[i] = getString(R.string.ac_mode_auto);
						break;
					default:
						break;
				}
			}

			windDirectionNames = new String[acInfo.getWindDirection().length];
			for (int i = 0; i < acInfo.getWindDirection().length; i++) {
				switch (acInfo.getWindDirection()[i]) {
					case 0:
						windDirectionNames[i] = getString(R.string.auto);
						break;
					case 1:
						windDirectionNames[i] = getString(R.string.swing);
						break;
					default:
						break;
				}
			}

			controlInfoMap = FileUtils.readKeyValueMap(Settings.DNA_INFO_PATH
					+ File.separator
					+ device.getDeviceType()
					+ File.separator
					+ "dnaControlInfo");
			if (controlInfoMap == null) {
				initSuccess = false;
			} else {
				// The max is the last index of realData's temperature list, so 15 temperatures
				// give positions 0 to 14.
				tempBar.setMax(realData.getTem().length - 1);
			}
		}

		// Listeners are still attached after a failure, and the dialog's close listener receives
		// this activity.
		if (!initSuccess)
			AlertDialogs.showMessageRes(this, R.string.err_super_app_data_miss, new SuperAcDialogCloseListener(this));

		setSettingButtonOnclick(new SuperAcSettingsClickListener(this));

		closeButton.setOnClickListener(new SuperAcPowerClickListener(this));

		tempBar.setOnSeekBarChangeListener(new SuperAcTempSeekBarListener(this));
		speedLayout.setOnClickListener(new SuperAcSpeedClickListener(this));
		windDirectionLayout.setOnClickListener(new SuperAcWindDirClickListener(this));
		modeLayout.setOnClickListener(new SuperAcModeClickListener(this));

		// The vibrate setting is read once here, so a change takes effect only when the screen is
		// created again.
		if (settingUnit.isVibrate()) {
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any vibration still running when the screen is destroyed.
		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(device.getDeviceName());
		// Redraws on each resume, so the views match the state object as it is now.
		updateUi();
	}

	final void updateUi() {
		// Does nothing until onCreate has parsed acInfo, so on the failure path the views stay as
		// laid out.
		if (currentInfo != null && acInfo != null) {
			if (currentInfo.getAcSwitch() == 1) {
				openViewLayout.setVisibility(View.VISIBLE);
				closeView.setVisibility(View.GONE);
				tempBar.setProgress(currentInfo.getTem());
				temView.setText(String.valueOf(acInfo.getTem()[currentInfo.getTem()]));
				modeView.setText(getString(R.string.fomat_mode, modeNames[currentInfo.getMode()]));
				// Wind codes 0 to 3 are drawn as a level of the wind_list drawable with no text;
				// for example, code 2 selects level 2. Other codes show their label with no
				// background.
				if (acInfo.getWind()[currentInfo.getWind()] == 0
						|| acInfo.getWind()[currentInfo.getWind()] == 1
						|| acInfo.getWind()[currentInfo.getWind()] == 2
						|| acInfo.getWind()[currentInfo.getWind()] == 3) {
					windView.setBackgroundResource(R.drawable.wind_list);
					windView.setText(null);
					windView.getBackground().setLevel(acInfo.getWind()[currentInfo.getWind()]);
				} else {
					windView.setBackgroundDrawable(null);
					windView.setText(windNames[currentInfo.getWind()]);
				}
			} else if (currentInfo.getAcSwitch() == 0) {
				openViewLayout.setVisibility(View.GONE);
				closeView.setVisibility(View.VISIBLE);
			}
		}
	}

}
