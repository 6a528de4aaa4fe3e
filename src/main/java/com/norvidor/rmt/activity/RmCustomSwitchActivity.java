/*
 * Controls a switch with up to four gangs plus an all-gangs pair, driven by a device profile
 * script. onCreate loads the RmCurtainData row for the sub remote table and reads the profile only
 * if its script file exists. It then hides each gang row whose type value is absent from the
 * profile's "type" list. sendSwitchControl turns a type and power pair into JSON, has the licensed
 * API encode it into device bytes, and sends them through udpSender with a result callback.
 * updateButtonColors highlights the one button matching a type and power pair. profileInfo,
 * curtainData and busy are the state these steps share.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.common.DevControlJson;
import com.norvidor.rmt.common.DevProfileHolder;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.BLDevControlValueInfo;
import com.norvidor.rmt.data.BLDevStatusInfo;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmCustomSwitchActivity extends BaseActivity {

	SubIRTableData			subIrTable;
	/**
	 * While true, sendSwitchControl builds and sends nothing.
	 */
	boolean					busy;
	ManageDevice			device;
	RemoteSender			udpSender;
	/**
	 * Stays null when there is no curtain row, the script file is missing or the database query
	 * fails; sendSwitchControl then shows the data-lost dialog instead of sending.
	 */
	BLDevProfileInfoResult	profileInfo;
	RmCurtainData			curtainData;
	private RmCurtainDataDao	curtainDataDao;

	Button					allOnButton;
	Button					allOffButton;
	Button					firstOnButton;
	Button					firstOffButton;
	Button					secondOnButton;
	Button					secondOffButton;
	Button					thirdOnButton;
	Button					thirdOffButton;
	Button					forthOnButton;
	Button					forthOffButton;

	/**
	 * Text colours used by updateButtonColors: activeColor for the single highlighted button,
	 * inactiveColor for all the others.
	 */
	int						activeColor, inactiveColor;

	private FrameLayout		allOnOffLayout;
	private RelativeLayout	firstLayout;
	private RelativeLayout	secondLayout;
	private RelativeLayout	thirdLayout;
	private RelativeLayout	forthLayout;

	/**
	 * A null profile shows the non-cancelable data-lost dialog even when busy is set. Otherwise,
	 * when not busy, a command is built with type, a fixed operate value and the power parameter,
	 * then sent.
	 */
	static void sendSwitchControl(RmCustomSwitchActivity activity, int type, int powerParam) {
		if (activity.profileInfo == null) {
			AlertDialogs.showMessageRes(activity, R.string.rm_curtain_data_lost,
					new SwitchDialogCancelListener(activity)).setCancelable(false);
		} else if (!activity.busy) {
			// params and vals are parallel lists: the name at position i describes the values at
			// position i. Adding or reordering a name without its value list breaks the pairing.
			BLDevStatusInfo statusInfo = new BLDevStatusInfo();
			statusInfo.getParams().add("type");
			statusInfo.getParams().add("operate");
			statusInfo.getParams().add("operate_param_pwr");
			// Each value goes in its own one-element list, because vals holds one list per
			// parameter name.
			BLDevControlValueInfo typeValue = new BLDevControlValueInfo<>();
			typeValue.setVal(type);
			List<BLDevControlValueInfo> typeList = new ArrayList<>();
			typeList.add(typeValue);
			statusInfo.getVals().add(typeList);
			BLDevControlValueInfo operateValue = new BLDevControlValueInfo<>();
			// operate is always operateValues[1]; only type and power vary between the on, off and
			// all buttons.
			operateValue.setVal(ConstantArrays.operateValues[1]);
			List<BLDevControlValueInfo> operateList = new ArrayList<>();
			operateList.add(operateValue);
			statusInfo.getVals().add(operateList);
			BLDevControlValueInfo powerValue = new BLDevControlValueInfo<>();
			powerValue.setVal(powerParam);
			List<BLDevControlValueInfo> powerList = new ArrayList<>();
			powerList.add(powerValue);
			statusInfo.getVals().add(powerList);
			// curtainData is used without a check. It cannot be null here, because profileInfo is
			// only ever assigned inside the branch where curtainData is non-null.
			String param = DevControlJson.buildControlJson(activity.curtainData.getDid(), activity.device.getDeviceMac(),
					activity.subIrTable.getId(), statusInfo);
			// The pid comes from the profile description, and the JSON param is encoded into the
			// device payload.
			BLDevDataResult result = RmtApplaction.licensedApi.devData(
					activity.profileInfo.getProfile().getDesc().getPid(), null, param);
			// A null result or any non-zero status sends nothing and gives the user no message.
			if (result != null && result.getStatus() == 0) {
				// The callback is given the same type and power that were sent.
				activity.udpSender.sendData(result.getDataBytes(), new SwitchSendResultCallback(activity, type, powerParam));
			}
		}
	}

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.rm_custom_switch_layout);

		subIrTable = (SubIRTableData) this.getIntent().getSerializableExtra(
				"INTENT_SUB_RM");

		device = RmtApplaction.currentDevice;

		udpSender = new RemoteSender(device, this);

		// These colours are read once here and reused for every highlight change.
		activeColor = getResources().getColor(R.color.honyar_orange);
		inactiveColor = getResources().getColor(R.color.tc_nomal);

		allOnOffLayout = (FrameLayout) findViewById(R.id.all_on_off_layout);
		firstLayout = (RelativeLayout) findViewById(R.id.first_layout);
		secondLayout = (RelativeLayout) findViewById(R.id.second_layout);
		thirdLayout = (RelativeLayout) findViewById(R.id.third_layout);
		forthLayout = (RelativeLayout) findViewById(R.id.forth_layout);

		allOnButton = (Button) findViewById(R.id.all_on);
		allOffButton = (Button) findViewById(R.id.all_off);
		firstOnButton = (Button) findViewById(R.id.first_on);
		firstOffButton = (Button) findViewById(R.id.first_off);
		secondOnButton = (Button) findViewById(R.id.second_on);
		secondOffButton = (Button) findViewById(R.id.second_off);
		thirdOnButton = (Button) findViewById(R.id.third_on);
		thirdOffButton = (Button) findViewById(R.id.third_off);
		forthOnButton = (Button) findViewById(R.id.forth_on);
		forthOffButton = (Button) findViewById(R.id.forth_off);

		// Each of the ten on and off buttons gets its own listener instance bound to this
		// activity.
		firstOnButton.setOnClickListener(new SwitchButton1Option1ClickListener(this));
		firstOffButton.setOnClickListener(new SwitchButton1Option0ClickListener(this));
		secondOnButton.setOnClickListener(new SwitchButton2Option1ClickListener(this));
		secondOffButton.setOnClickListener(new SwitchButton2Option0ClickListener(this));
		thirdOnButton.setOnClickListener(new SwitchButton3Option1ClickListener(this));
		thirdOffButton.setOnClickListener(new SwitchButton3Option0ClickListener(this));
		forthOnButton.setOnClickListener(new SwitchButton4Option1ClickListener(this));
		forthOffButton.setOnClickListener(new SwitchButton4Option0ClickListener(this));
		allOnButton.setOnClickListener(new SwitchButton0Option1ClickListener(this));
		allOffButton.setOnClickListener(new SwitchButton0Option0ClickListener(this));

		// A SQLException is printed and leaves curtainData null, which in turn leaves profileInfo
		// null.
		try {
			if (curtainDataDao == null) {
				curtainDataDao = new RmCurtainDataDao(this.getHelper());
			}
			curtainData = curtainDataDao.queryRmCurtainDataByTemId(subIrTable
					.getId());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (curtainData != null) {
			// The profile script is expected at SCRIPT_PATH, then the platform separator, then the
			// curtain pid followed by ".script".
			String devPidPath = Settings.SCRIPT_PATH + File.separator
					+ curtainData.getCurtainPid() + ".script";
			// The profile is read only when the script file is present. Without a curtain row,
			// neither the profile nor the dialog is reached.
			if (FileUtils.fileExists(devPidPath)) {
				profileInfo = RmtApplaction.licensedApi.deviceProfile(curtainData.getCurtainPid(),
						BLDevProfileInfoResult.class);
			} else {
				// With the script missing, a non-cancelable dialog is shown and the close listener
				// handles its dismissal.
				AlertDialogs.showMessageRes(this,
						R.string.rm_curtain_data_lost, new SwitchDialogCloseListener(this)).setCancelable(false);
			}
		}

		if (profileInfo != null) {
			// The shared holder receives the profile even when its status is non-zero.
			DevProfileHolder.devProfileResult = profileInfo;
			// Only a status of 0 is treated as a usable profile. Any other status leaves all rows
			// visible.
			if (profileInfo.getStatus() == 0) {
				// The supported switch types come from the "in" list of the "type" interface on
				// the first suid.
				List<BLDevProfileInftsValueInfo> item = profileInfo
						.getProfile().getSuids().get(0)
						.getIntfValue("type");
				// If the "type" interface or its "in" list is missing or empty, no row is hidden.
				if (item != null && !item.isEmpty() && item.get(0) != null
						&& item.get(0).getIn() != null
						&& !item.get(0).getIn().isEmpty()) {
					List<Integer> list = item.get(0).getIn();
					// range5[0] stands for the all-gangs pair and range5[1] to range5[4] for the
					// first to fourth gangs. INVISIBLE hides a row but keeps its space in the
					// layout.
					if (!list.contains(ConstantArrays.range5[0])) {
						allOnOffLayout.setVisibility(View.INVISIBLE);
					}
					if (!list.contains(ConstantArrays.range5[4])) {
						forthLayout.setVisibility(View.INVISIBLE);
					}
					if (!list.contains(ConstantArrays.range5[3])) {
						thirdLayout.setVisibility(View.INVISIBLE);
					}
					if (!list.contains(ConstantArrays.range5[2])) {
						secondLayout.setVisibility(View.INVISIBLE);
					}
					if (!list.contains(ConstantArrays.range5[1])) {
						firstLayout.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	// highlights the button matching the switch type and power state
	static void updateButtonColors(RmCustomSwitchActivity activity, int type, int power) {
		// Sets exactly one of the ten buttons to activeColor and all others to inactiveColor. A
		// type outside range5[0] to range5[4] changes nothing. A power equal to powerValues[0]
		// picks the off button of that type, and any other power picks the on button. For example,
		// type range5[2] with power powerValues[0] lights only secondOffButton.
		if (type == ConstantArrays.range5[0]) {
			// The all-gangs pair: the off power lights allOffButton, and any other power lights
			// allOnButton.
			if (power == ConstantArrays.powerValues[0]) {
				activity.thirdOffButton.setTextColor(activity.inactiveColor);
				activity.firstOnButton.setTextColor(activity.inactiveColor);
				activity.firstOffButton.setTextColor(activity.inactiveColor);
				activity.secondOnButton.setTextColor(activity.inactiveColor);
				activity.secondOffButton.setTextColor(activity.inactiveColor);
				activity.thirdOnButton.setTextColor(activity.inactiveColor);
				activity.forthOnButton.setTextColor(activity.inactiveColor);
				activity.forthOffButton.setTextColor(activity.inactiveColor);
				activity.allOnButton.setTextColor(activity.inactiveColor);
				activity.allOffButton.setTextColor(activity.activeColor);
			} else {
				activity.firstOnButton.setTextColor(activity.inactiveColor);
				activity.firstOffButton.setTextColor(activity.inactiveColor);
				activity.secondOnButton.setTextColor(activity.inactiveColor);
				activity.secondOffButton.setTextColor(activity.inactiveColor);
				activity.thirdOnButton.setTextColor(activity.inactiveColor);
				activity.thirdOffButton.setTextColor(activity.inactiveColor);
				activity.forthOnButton.setTextColor(activity.inactiveColor);
				activity.forthOffButton.setTextColor(activity.inactiveColor);
				activity.allOnButton.setTextColor(activity.activeColor);
				activity.allOffButton.setTextColor(activity.inactiveColor);
			}
		} else if (type == ConstantArrays.range5[1]) {
			if (power == ConstantArrays.powerValues[0]) {
				activity.firstOnButton.setTextColor(activity.inactiveColor);
				activity.firstOffButton.setTextColor(activity.activeColor);
				activity.secondOnButton.setTextColor(activity.inactiveColor);
				activity.secondOffButton.setTextColor(activity.inactiveColor);
				activity.thirdOnButton.setTextColor(activity.inactiveColor);
				activity.thirdOffButton.setTextColor(activity.inactiveColor);
				activity.forthOnButton.setTextColor(activity.inactiveColor);
				activity.forthOffButton.setTextColor(activity.inactiveColor);
				activity.allOnButton.setTextColor(activity.inactiveColor);
				activity.allOffButton.setTextColor(activity.inactiveColor);
			} else {
				activity.firstOnButton.setTextColor(activity.activeColor);
				activity.firstOffButton.setTextColor(activity.inactiveColor);
				activity.secondOnButton.setTextColor(activity.inactiveColor);
				activity.secondOffButton.setTextColor(activity.inactiveColor);
				activity.thirdOnButton.setTextColor(activity.inactiveColor);
				activity.thirdOffButton.setTextColor(activity.inactiveColor);
				activity.forthOnButton.setTextColor(activity.inactiveColor);
				activity.forthOffButton.setTextColor(activity.inactiveColor);
				activity.allOnButton.setTextColor(activity.inactiveColor);
				activity.allOffButton.setTextColor(activity.inactiveColor);
			}
		} else if (type == ConstantArrays.range5[2]) {
			if (power == ConstantArrays.powerValues[0]) {
				activity.firstOnButton.setTextColor(activity.inactiveColor);
				activity.firstOffButton.setTextColor(activity.inactiveColor);
				activity.secondOnButton.setTextColor(activity.inactiveColor);
				activity.secondOffButton.setTextColor(activity.activeColor);
				activity.thirdOnButton.setTextColor(activity.inactiveColor);
				activity.thirdOffButton.setTextColor(activity.inactiveColor);
				activity.forthOnButton.setTextColor(activity.inactiveColor);
				activity.forthOffButton.setTextColor(activity.inactiveColor);
				activity.allOnButton.setTextColor(activity.inactiveColor);
				activity.allOffButton.setTextColor(activity.inactiveColor);
			} else {
				activity.firstOnButton.setTextColor(activity.inactiveColor);
				activity.firstOffButton.setTextColor(activity.inactiveColor);
				activity.secondOnButton.setTextColor(activity.activeColor);
				activity.secondOffButton.setTextColor(activity.inactiveColor);
				activity.thirdOnButton.setTextColor(activity.inactiveColor);
				activity.thirdOffButton.setTextColor(activity.inactiveColor);
				activity.forthOnButton.setTextColor(activity.inactiveColor);
				activity.forthOffButton.setTextColor(activity.inactiveColor);
				activity.allOnButton.setTextColor(activity.inactiveColor);
				activity.allOffButton.setTextColor(activity.inactiveColor);
			}
		} else if (type == ConstantArrays.range5[3]) {
			if (power == ConstantArrays.powerValues[0]) {
				activity.firstOnButton.setTextColor(activity.inactiveColor);
				activity.firstOffButton.setTextColor(activity.inactiveColor);
				activity.secondOnButton.setTextColor(activity.inactiveColor);
				activity.secondOffButton.setTextColor(activity.inactiveColor);
				activity.thirdOnButton.setTextColor(activity.inactiveColor);
				activity.thirdOffButton.setTextColor(activity.activeColor);
				activity.forthOnButton.setTextColor(activity.inactiveColor);
				activity.forthOffButton.setTextColor(activity.inactiveColor);
				activity.allOnButton.setTextColor(activity.inactiveColor);
				activity.allOffButton.setTextColor(activity.inactiveColor);
			} else {
				activity.firstOnButton.setTextColor(activity.inactiveColor);
				activity.firstOffButton.setTextColor(activity.inactiveColor);
				activity.secondOnButton.setTextColor(activity.inactiveColor);
				activity.secondOffButton.setTextColor(activity.inactiveColor);
				activity.thirdOnButton.setTextColor(activity.activeColor);
				activity.thirdOffButton.setTextColor(activity.inactiveColor);
				activity.forthOnButton.setTextColor(activity.inactiveColor);
				activity.forthOffButton.setTextColor(activity.inactiveColor);
				activity.allOnButton.setTextColor(activity.inactiveColor);
				activity.allOffButton.setTextColor(activity.inactiveColor);
			}
		} else if (type == ConstantArrays.range5[4]) {
			if (power == ConstantArrays.powerValues[0]) {
				activity.thirdOffButton.setTextColor(activity.inactiveColor);
				activity.firstOnButton.setTextColor(activity.inactiveColor);
				activity.firstOffButton.setTextColor(activity.inactiveColor);
				activity.secondOnButton.setTextColor(activity.inactiveColor);
				activity.secondOffButton.setTextColor(activity.inactiveColor);
				activity.thirdOnButton.setTextColor(activity.inactiveColor);
				activity.forthOnButton.setTextColor(activity.inactiveColor);
				activity.forthOffButton.setTextColor(activity.activeColor);
				activity.allOnButton.setTextColor(activity.inactiveColor);
				activity.allOffButton.setTextColor(activity.inactiveColor);
			} else {
				activity.firstOnButton.setTextColor(activity.inactiveColor);
				activity.firstOffButton.setTextColor(activity.inactiveColor);
				activity.secondOnButton.setTextColor(activity.inactiveColor);
				activity.secondOffButton.setTextColor(activity.inactiveColor);
				activity.thirdOnButton.setTextColor(activity.inactiveColor);
				activity.thirdOffButton.setTextColor(activity.inactiveColor);
				activity.forthOnButton.setTextColor(activity.activeColor);
				activity.forthOffButton.setTextColor(activity.inactiveColor);
				activity.allOnButton.setTextColor(activity.inactiveColor);
				activity.allOffButton.setTextColor(activity.inactiveColor);
			}
		}
	}

}
