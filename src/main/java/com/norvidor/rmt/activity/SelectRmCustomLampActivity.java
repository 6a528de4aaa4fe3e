/*
 * Presents a lamp remote for one sub-device and turns a chosen control into a command built from
 * that device's profile. onCreate reads the launch extras, finds the stored RmCurtainData for the
 * sub-device, and loads its profile only when the matching script file exists. applyProfileColors
 * then hides controls whose values the profile does not accept and collects the accepted colour
 * positions, which ColorAdapter lays out in rows of up to three. sendOperate asks the licensed API
 * for the code bytes and, depending on the launch flags, opens the timer screen or the
 * group-button screen, or asks for a name. saveLearnedCode stores a code under a new button for
 * the sub-device.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.common.DevProfileHolder;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.DevControlJson;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyListView;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectRmCustomLampActivity extends BaseActivity {
	
	private Button btnPowerOn;
	private Button btnPowerOff;
	private Button btnNightLight;
	private MyListView lampColorListView;
	private LinearLayout brightnessLayout;
	private LinearLayout colorTempLayout;
	private Button btnBrightnessAdd;
	private Button btnBrightnessSub;
	private Button btnColorTempAdd;
	private Button btnColorTempSub;
	
	/**
	 * Sub-device read from the intent; its id keys the RmCurtainData lookup, the command and any
	 * saved button, so it must be non-null before onCreate's query runs.
	 */
	SubIRTableData subRm;
	
	/**
	 * Stored record for subRm, null when none exists or the query fails; it supplies the pid used
	 * to find the script, plus the did and flag of every command.
	 */
	RmCurtainData rmCurtainData;
	private RmCurtainDataDao rmCurtainDataDao;
	
	/**
	 * Null when there is no record or no script file; once loaded it is also published through
	 * DevProfileHolder.
	 */
	BLDevProfileInfoResult profileResult;
	
	/**
	 * Colour labels indexed by the same positions as ConstantArrays.range9From11, so the resource
	 * array and that array must stay in the same order.
	 */
	private String[] colorNames;
	private ColorAdapter colorAdapter;
	
	/**
	 * Launch flags from the intent; together with sensorType they choose where sendOperate sends
	 * the generated code.
	 */
	boolean addTimer, fromEair, editButton;
	int sensorType;
	
	/**
	 * Positions in ConstantArrays.range9From11 whose values the profile accepts, in ascending
	 * order; ColorAdapter sizes and fills its rows from this list, so it must be filled before the
	 * list view lays out.
	 */
	private List<Integer> colorIndexes = new ArrayList<Integer>();
	
	// Builds the lamp command from the device profile script and hands the resulting code on
	static void sendOperate(SelectRmCustomLampActivity activity, String key, int value) {
		// Without a profile, or with a non-zero status, no command can be built; the dialog is
		// made non-cancelable so back presses and outside touches do not dismiss it.
		if (activity.profileResult == null || activity.profileResult.getStatus() != 0) {
			AlertDialogs.showMessageRes(activity, R.string.rm_curtain_data_lost, new LampDialogCancel(activity)).setCancelable(false);
		} else {
			// profileResult is only loaded when rmCurtainData is non-null, so rmCurtainData can be
			// dereferenced here. The MAC comes from the static PlcHomeActivity.mManageDevice, which
			// onCreate sets.
			String command = DevControlJson.buildValueControlJson(activity.rmCurtainData.getDid(), PlcHomeActivity.mManageDevice.getDeviceMac(),
					activity.subRm.getId(), key, value, activity.rmCurtainData.getFlag());
			// The profile's pid is passed along with the JSON command; a null result or a non-zero
			// status leaves the screen unchanged with no message.
			BLDevDataResult result = RmtApplaction.licensedApi.devData(activity.profileResult.getProfile().getDesc().getPid(), null, command);
			if (result != null && result.getStatus() == 0) {
				Intent intent = new Intent();
				// Scene-style targets take the branches below; launches from Eair, camera sensors
				// or secure-series sensors go to the else branch, which attaches the raw bytes
				// before asking for a name.
				if (!activity.fromEair && activity.sensorType != DeviceType.CAMERA && !DeviceType.isSecureSerials(activity.sensorType)) {
					// addTimer is tested before editButton, so when both flags are set the timer
					// screen wins.
					if (activity.addTimer) {
						intent.putExtra("INTENT_CODE_DATA", result.getDataBytes());
						intent.putExtra("INTENT_SUB_RM", activity.subRm);
						intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
						intent.setClass(activity, RmAddTimerTaskActivity.class);
						activity.startActivity(intent);
					} else if (activity.editButton) {
						// The group-button screen receives a CodeData, so the bytes are wrapped in
						// one labelled with a fixed string rather than a user-entered name.
						CodeData codeData = new CodeData();
						codeData.setIrCode(result.getDataBytes());
						codeData.setName(activity.getString(R.string.cloud_ac));
						intent.putExtra("INTENT_CODE_DATA", codeData);
						intent.setClass(activity, RmGroupButtonStudyActivity.class);
						activity.startActivity(intent);
					} else {
						// With neither flag set the user names the command first; the listener is
						// given the result and the still-empty intent to use once the dialog
						// closes.
						AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
								new LampButtonSceneListener(activity, result, intent));
					}
				} else {
					intent.putExtra("INTENT_CODE_DATA", result.getDataBytes());
					AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
							new LampLearnIrListener(activity, result, intent));
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rm_custom_lamp_layout);
		subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
		// Written to a static field that sendOperate later reads for the MAC, so opening this
		// screen overwrites the value held there.
		PlcHomeActivity.mManageDevice = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
		colorNames = getResources().getStringArray(R.array.rm_lamp_color_array);
		addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
		fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
		sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
		editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
		btnPowerOn = (Button) findViewById(R.id.btn_power_on);
		btnPowerOff = (Button) findViewById(R.id.btn_power_off);
		btnNightLight = (Button) findViewById(R.id.btn_night_light);
		lampColorListView = (MyListView) findViewById(R.id.lamp_color_list_view);
		brightnessLayout = (LinearLayout) findViewById(R.id.brightness_layout);
		colorTempLayout = (LinearLayout) findViewById(R.id.color_temp_layout);
		btnBrightnessAdd = (Button) findViewById(R.id.btn_brightness_add);
		btnBrightnessSub = (Button) findViewById(R.id.btn_brightness_sub);
		btnColorTempAdd = (Button) findViewById(R.id.btn_color_temp_add);
		btnColorTempSub = (Button) findViewById(R.id.btn_color_temp_sub);
		
		btnPowerOn.setOnClickListener(new LampOperateFirstClick(this));
		btnPowerOff.setOnClickListener(new LampOperateSecondClick(this));
		btnNightLight.setOnClickListener(new LampOperateNineteenthClick(this));
		btnBrightnessAdd.setOnClickListener(new LampOperateThirdClick(this));
		btnBrightnessSub.setOnClickListener(new LampOperateFourthClick(this));
		btnColorTempAdd.setOnClickListener(new LampOperateFifthClick(this));
		btnColorTempSub.setOnClickListener(new LampOperateSixthClick(this));
		
		try {
			// The DAO is created once and reused; a SQLException leaves rmCurtainData null, so no
			// profile is loaded and the colour list stays empty.
			if (rmCurtainDataDao == null) {
				rmCurtainDataDao = new RmCurtainDataDao(getHelper());
			}
			rmCurtainData = rmCurtainDataDao.queryRmCurtainDataByTemId(subRm.getId());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		if (rmCurtainData != null) {
			// The profile is read only when <pid>.script exists in the Settings.SCRIPT_PATH directory.
			// Otherwise profileResult stays null and every command shows the data-lost dialog.
			if (FileUtils.fileExists(Settings.SCRIPT_PATH + File.separator + rmCurtainData.getCurtainPid() + ".script")) {
				profileResult = RmtApplaction.licensedApi.deviceProfile(rmCurtainData.getCurtainPid(), BLDevProfileInfoResult.class);
			} else {
				// A record whose script file is missing gets the same non-cancelable data-lost
				// message, but handled by LampDialogDismiss instead of LampDialogCancel.
				AlertDialogs.showMessageRes(this, R.string.rm_curtain_data_lost, new LampDialogDismiss(this)).setCancelable(false);
			}
		}
		
		// Must run before the adapter is attached, because getCount and getView read colorIndexes
		// as it is filled here.
		applyProfileColors();
		
		colorAdapter = new ColorAdapter();
		lampColorListView.setAdapter(colorAdapter);
	}
	
	/**
	 * Publishes the profile through DevProfileHolder even when its status is non-zero. Then, for a
	 * zero status, it reads the accepted values of the first suid's operate interface. A missing
	 * or empty value list hides nothing and leaves colorIndexes empty.
	 */
	private void applyProfileColors() {
		if (profileResult != null) {
			DevProfileHolder.devProfileResult = profileResult;
			if (profileResult.getStatus() == 0) {
				// values the device profile accepts for "operate"
				List<BLDevProfileInftsValueInfo> intfList = profileResult.getProfile().getSuids().get(0).getIntfValue("operate");
				if (intfList != null && !intfList.isEmpty()) {
					if (intfList.get(0) != null && intfList.get(0).getIn() != null && !intfList.get(0).getIn().isEmpty()) {
						List<Integer> in = intfList.get(0).getIn();
						// Each control stays visible only if its entry of
						// ConstantArrays.lampLightColorNames is among the accepted values; entries
						// 1 to 6 and 19 are checked, one per control.
						if (!in.contains(ConstantArrays.lampLightColorNames[1])) {
							btnPowerOn.setVisibility(android.view.View.GONE);
						}
						if (!in.contains(ConstantArrays.lampLightColorNames[2])) {
							btnPowerOff.setVisibility(android.view.View.GONE);
						}
						if (!in.contains(ConstantArrays.lampLightColorNames[3])) {
							btnBrightnessAdd.setVisibility(android.view.View.GONE);
						}
						if (!in.contains(ConstantArrays.lampLightColorNames[4])) {
							btnBrightnessSub.setVisibility(android.view.View.GONE);
						}
						if (!in.contains(ConstantArrays.lampLightColorNames[5])) {
							btnColorTempAdd.setVisibility(android.view.View.GONE);
						}
						if (!in.contains(ConstantArrays.lampLightColorNames[6])) {
							btnColorTempSub.setVisibility(android.view.View.GONE);
						}
						if (!in.contains(ConstantArrays.lampLightColorNames[19])) {
							btnNightLight.setVisibility(android.view.View.GONE);
						}
						
						// Stores the position i rather than the value, so colorNames can be
						// indexed with it; if only the values at positions 0, 2 and 4 are
						// accepted, colorIndexes becomes [0, 2, 4].
						for (int i = 0; i < ConstantArrays.range9From11.length; i++) {
							if (in.contains(ConstantArrays.range9From11[i])) {
								colorIndexes.add(i);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Saves data as the code of a new button under subRm and returns that button, or null if any
	 * database step throws. The new id is one more than the id of the last row from queryForAll,
	 * or 1 when the table is empty; if the rows end at id 4, the new button gets 5. No name is set
	 * on the button here.
	 */
	final ButtonData saveLearnedCode(byte[] data) {
		ButtonData buttonData = null;
		try {
			ButtonDataDao buttonDao = new ButtonDataDao(getHelper());
			buttonData = new ButtonData();
			List<ButtonData> buttonDataList = buttonDao.queryForAll();
			if (buttonDataList == null || buttonDataList.isEmpty()) {
				buttonData.setId(1);
			} else {
				buttonData.setId(buttonDataList.get(buttonDataList.size() - 1).getId() + 1);
			}
			
			buttonData.setSubIRId(subRm.getId());
			
			buttonDao.createOrUpdate(buttonData);
			
			CodeDataDao codeDao = new CodeDataDao(getHelper());
			CodeData codeData = new CodeData();
			codeData.setButtonId(buttonData.getId());
			codeData.setIrCode(data);
			codeDao.createOrUpdate(codeData);
		} catch (SQLException e) {
			e.printStackTrace();
			buttonData = null;
		}
		
		return buttonData;
	}
	
	/**
	 * Lays colorIndexes out in rows of up to three buttons, tagging each button with its colour
	 * position; the listeners on each row's buttons are given the adapter.
	 */
	public final class ColorAdapter extends BaseAdapter {
		
		// The screen the colour buttons' listeners send through.
		final SelectRmCustomLampActivity activity = SelectRmCustomLampActivity.this;
		
		int rowCount;
		
		@Override
		public final Object getItem(int position) {
			return position;
		}
		
		@Override
		public final long getItemId(int position) {
			return position;
		}
		
		@Override
		public final int getCount() {
			// Rows are three wide when the count divides by 3, two wide when it is even, and
			// otherwise three wide with a short last row: 6 gives 2 rows, 4 gives 2, 8 gives 4, 7
			// gives 3 and 0 gives none.
			if (colorIndexes.size() % 3 == 0) {
				rowCount = colorIndexes.size() / 3;
			} else if (colorIndexes.size() % 2 == 0) {
				rowCount = colorIndexes.size() / 2;
			} else {
				rowCount = colorIndexes.size() / 3 + 1;
			}
			return rowCount;
		}
		
		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			ColorViewHolder colorViewHolder;
			
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectRmCustomLampActivity.this).inflate(R.layout.rm_lamp_color_list_item_layout, null);
				colorViewHolder = new ColorViewHolder();
				colorViewHolder.firstButton = (Button) convertView.findViewById(R.id.btn_color1);
				colorViewHolder.secondButton = (Button) convertView.findViewById(R.id.btn_color2);
				colorViewHolder.thirdButton = (Button) convertView.findViewById(R.id.btn_color3);
				
				convertView.setTag(colorViewHolder);
			} else {
				colorViewHolder = (ColorViewHolder) convertView.getTag();
			}
			// A recycled row may have buttons hidden by an earlier position, so all three are made
			// visible again before this row decides which to hide.
			colorViewHolder.firstButton.setVisibility(View.VISIBLE);
			colorViewHolder.secondButton.setVisibility(View.VISIBLE);
			colorViewHolder.thirdButton.setVisibility(View.VISIBLE);
			if (colorIndexes.size() % 3 == 0) {
				colorViewHolder.firstButton.setText(colorNames[colorIndexes.get(position * 3)]);
				colorViewHolder.secondButton.setText(colorNames[colorIndexes.get(position * 3 + 1)]);
				colorViewHolder.thirdButton.setText(colorNames[colorIndexes.get(position * 3 + 2)]);
				
				colorViewHolder.firstButton.setTag(colorIndexes.get(position * 3));
				colorViewHolder.secondButton.setTag(colorIndexes.get(position * 3 + 1));
				colorViewHolder.thirdButton.setTag(colorIndexes.get(position * 3 + 2));
			} else if (colorIndexes.size() % 2 == 0) {
				colorViewHolder.firstButton.setText(colorNames[colorIndexes.get(position * 2)]);
				colorViewHolder.secondButton.setText(colorNames[colorIndexes.get(position * 2 + 1)]);
				colorViewHolder.thirdButton.setVisibility(View.GONE);
				
				colorViewHolder.firstButton.setTag(colorIndexes.get(position * 2));
				colorViewHolder.secondButton.setTag(colorIndexes.get(position * 2 + 1));
			} else if (colorIndexes.size() == 1) {
				colorViewHolder.firstButton.setText(colorNames[colorIndexes.get(0)]);
				colorViewHolder.firstButton.setTag(colorIndexes.get(0));
				colorViewHolder.secondButton.setVisibility(View.GONE);
				colorViewHolder.thirdButton.setVisibility(View.GONE);
			} else if (colorIndexes.size() == 5) {
				if (position == 0) {
					colorViewHolder.firstButton.setText(colorNames[colorIndexes.get(position * 3)]);
					colorViewHolder.secondButton.setText(colorNames[colorIndexes.get(position * 3 + 1)]);
					colorViewHolder.thirdButton.setText(colorNames[colorIndexes.get(position * 3 + 2)]);
					
					colorViewHolder.firstButton.setTag(colorIndexes.get(position * 3));
					colorViewHolder.secondButton.setTag(colorIndexes.get(position * 3 + 1));
					colorViewHolder.thirdButton.setTag(colorIndexes.get(position * 3 + 2));
				} else {
					colorViewHolder.firstButton.setText(colorNames[colorIndexes.get(position * 3)]);
					colorViewHolder.secondButton.setText(colorNames[colorIndexes.get(position * 3 + 1)]);
					
					colorViewHolder.firstButton.setTag(colorIndexes.get(position * 3));
					colorViewHolder.secondButton.setTag(colorIndexes.get(position * 3 + 1));
					
					colorViewHolder.thirdButton.setVisibility(View.GONE);
				}
			} else if (colorIndexes.size() == 7) {
				if (position == 0) {
					colorViewHolder.firstButton.setText(colorNames[colorIndexes.get(position * 3)]);
					colorViewHolder.secondButton.setText(colorNames[colorIndexes.get(position * 3 + 1)]);
					colorViewHolder.thirdButton.setText(colorNames[colorIndexes.get(position * 3 + 2)]);
					
					colorViewHolder.firstButton.setTag(colorIndexes.get(position * 3));
					colorViewHolder.secondButton.setTag(colorIndexes.get(position * 3 + 1));
					colorViewHolder.thirdButton.setTag(colorIndexes.get(position * 3 + 2));
				} else if (position == 1) {
					colorViewHolder.firstButton.setText(colorNames[colorIndexes.get(position * 3)]);
					colorViewHolder.secondButton.setText(colorNames[colorIndexes.get(position * 3 + 1)]);
					
					colorViewHolder.firstButton.setTag(colorIndexes.get(position * 3));
					colorViewHolder.secondButton.setTag(colorIndexes.get(position * 3 + 1));
					
					colorViewHolder.thirdButton.setVisibility(View.GONE);
				} else if (position == 2) {
					colorViewHolder.firstButton.setText(colorNames[colorIndexes.get(position * 3 - 1)]);
					colorViewHolder.secondButton.setText(colorNames[colorIndexes.get(position * 3)]);
					
					colorViewHolder.firstButton.setTag(colorIndexes.get(position * 3 - 1));
					colorViewHolder.secondButton.setTag(colorIndexes.get(position * 3));
					
					colorViewHolder.thirdButton.setVisibility(View.GONE);
				}
			}
			
			// New listeners are attached on every bind, because the same view may now show a
			// different row whose buttons carry different tags.
			colorViewHolder.firstButton.setOnClickListener(new LampTagClickA(this));
			colorViewHolder.secondButton.setOnClickListener(new LampTagClickB(this));
			colorViewHolder.thirdButton.setOnClickListener(new LampTagClickC(this));
			
			return convertView;
		}
		
		private final class ColorViewHolder {
			Button firstButton;
			Button secondButton;
			Button thirdButton;
		}
	}
}
