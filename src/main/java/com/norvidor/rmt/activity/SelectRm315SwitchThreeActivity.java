/*
 * Shows a three-route 315 remote with on and off buttons per route plus all-on and all-off,
 * letting the user pick a stored command for a scene, timer or group. onCreate reads the remote,
 * device, mode flags and sensor type from the launching intent, attaches the same two listener
 * instances to all eight buttons and picks a white or black style from the remote's skin value.
 * Unlike the screens that track a last key, no button is tinted here, so text colors stay as the
 * layout sets them. onButtonSelected depends on the fields onCreate fills, so it is valid only
 * after onCreate.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.TcSkinUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.List;

/**
 * 学习以三路开关
 *
 */
public class SelectRm315SwitchThreeActivity extends BaseActivity {
	/** 主页面布局 */
	private FrameLayout homeLayout;
	/** 第一路布局 */
	private FrameLayout firstLayout;
	/** 第二路布局 */
	private FrameLayout secondLayout;
	/** 第三路布局 */
	private FrameLayout threeLayout;
	/** 控制页面布局 */
	private LinearLayout controlLayout;
	
	/** 第一开启按钮 */
	private Button firstOnButton;
	/** 第一关闭按钮 */
	private Button firstOffButton;
	/** 第二开启按钮 */
	private Button secondOnButton;
	/** 第二关闭按钮 */
	private Button secondOffButton;
	/** 第三开启按钮 */
	private Button threeOnButton;
	/** 第三关闭按钮 */
	private Button threeOffButton;
	/** 全开按钮 */
	private Button allOnButton;
	/** 全关闭按钮 */
	private Button allOffButton;
	

	/** 用户自定义遥控器数据 */
	SubIRTableData subIRTableData;
	/** 指令码处理类 */
	CodeDataDao codeDataDao;
	/** 按钮处理类 */
	ButtonDataDao buttonDataDao;

	/** 编辑按钮 */
	boolean editButton;
	/** 添加定时 */
	boolean addTimer;
	/**
	 * Starts as the application's current device and is then overwritten by the intent extra in
	 * onCreate.
	 */
	ManageDevice manageDevice;
	boolean fromEair;
	/** 遥控器传感器类型 */
	int sensorType;

	/** 学习皮肤处理类 */
	private TcSkinUnit skinUnit;
	
	/** 长按事件 */
	private View.OnLongClickListener longClickListener = new Rm315SwitchThreeLongClickListener2(this);
	/** 点击事件 */
	private View.OnClickListener clickListener = new Rm315SwitchThreeClickListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rm_315_switch_three_layout);
		manageDevice = RmtApplaction.currentDevice;
		//皮肤状态
		skinUnit = new TcSkinUnit(this);
		Intent intent = getIntent();
		subIRTableData = (SubIRTableData) intent.getSerializableExtra("INTENT_SUB_RM");
		// The intent value wins over the application-wide device read above, even when it is null.
		manageDevice = (ManageDevice) intent.getSerializableExtra("INTENT_DEVICE");
		editButton = intent.getBooleanExtra("INTENT_EDIT_BUTTON", false);
		addTimer = intent.getBooleanExtra("INTENT_ADD_TIMER", false);
		fromEair = intent.getBooleanExtra("INTENT_FROM_EAIR", false);
		// Defaults to DeviceType.A1 without the extra; onButtonSelected compares it with CAMERA
		// and the secure series.
		sensorType = intent.getIntExtra("INTENT_SENSOR", DeviceType.A1);
		homeLayout = (FrameLayout) findViewById(R.id.home_layout);
		firstLayout = (FrameLayout) findViewById(R.id.first_layout);
		secondLayout = (FrameLayout) findViewById(R.id.second_layout);
		threeLayout = (FrameLayout) findViewById(R.id.three_layout);
		controlLayout = (LinearLayout) findViewById(R.id.control_layout);
		firstOnButton = (Button) findViewById(R.id.first_on);
		firstOffButton = (Button) findViewById(R.id.first_off);
		secondOnButton = (Button) findViewById(R.id.second_on);
		secondOffButton = (Button) findViewById(R.id.second_off);
		threeOnButton = (Button) findViewById(R.id.three_on);
		threeOffButton = (Button) findViewById(R.id.three_off);
		allOnButton = (Button) findViewById(R.id.all_on);
		allOffButton = (Button) findViewById(R.id.all_off);
		

		// All eight buttons share one click and one long-click listener instance, so the view
		// passed to them is what tells the buttons apart.
		firstOnButton.setOnClickListener(clickListener);
		firstOffButton.setOnClickListener(clickListener);
		secondOnButton.setOnClickListener(clickListener);
		secondOffButton.setOnClickListener(clickListener);
		allOnButton.setOnClickListener(clickListener);
		allOffButton.setOnClickListener(clickListener);
		threeOnButton.setOnClickListener(clickListener);
		threeOffButton.setOnClickListener(clickListener);
		//长按事件
		firstOnButton.setOnLongClickListener(longClickListener);
		firstOffButton.setOnLongClickListener(longClickListener);
		secondOnButton.setOnLongClickListener(longClickListener);
		secondOffButton.setOnLongClickListener(longClickListener);
		allOnButton.setOnLongClickListener(longClickListener);
		allOffButton.setOnLongClickListener(longClickListener);
		threeOnButton.setOnLongClickListener(longClickListener);
		threeOffButton.setOnLongClickListener(longClickListener);
		
		// 根据皮肤值显示不同风格背景界面
		if(skinUnit.getSkinValue(String.valueOf(subIRTableData.getId())) == 0) {
			// Skin value 0 for this remote's id selects the white style; every other value selects
			// black.
			homeLayout.setBackgroundColor(getResources().getColor(R.color.tc_white_up));
			controlLayout.setBackgroundColor(getResources().getColor(R.color.tc_white_down));
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back);
			secondLayout.setBackgroundResource(R.drawable.tc_on_off_back);
			threeLayout.setBackgroundResource(R.drawable.tc_on_off_back);
			firstOnButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			firstOffButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			secondOnButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			secondOffButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			threeOnButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			threeOffButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			// The all-on and all-off buttons use the wider all selector, while the six route
			// buttons use the single selector.
			allOnButton.setBackgroundResource(R.drawable.bl_315_white_all_selector);
			allOffButton.setBackgroundResource(R.drawable.bl_315_white_all_selector);
		} else {
			// The black branch sets the same eleven views, so a view added to one branch needs
			// adding to the other.
			homeLayout.setBackgroundResource(R.drawable.bl_315_black_up);
			controlLayout.setBackgroundResource(R.drawable.bl_315_black_down);
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			secondLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			threeLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			firstOnButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			firstOffButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			secondOnButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			secondOffButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			threeOnButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			threeOffButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			allOnButton.setBackgroundResource(R.drawable.bl_315_black_all_selector);
			allOffButton.setBackgroundResource(R.drawable.bl_315_black_all_selector);
		}
	}

	/**
	 * 选中按钮后，根据当前模式命名、添加定时或组合学习
	 */
	static void onButtonSelected(SelectRm315SwitchThreeActivity activity, int index) {
		try {
			CodeDataDao dao = new CodeDataDao(activity.getHelper());
			// The button row for this remote and index is loaded first; its id selects the stored
			// codes.
			ButtonData data = new ButtonDataDao(activity.getHelper()).checkButtonExist(activity.subIRTableData.getId(), index);
			List<CodeData> list = dao.queryCodeByButtonId(data.getId());
			// A null or empty code list ends the method without any message.
			if (list != null && !list.isEmpty()) {
				Intent intent = new Intent();
				// Any one of edit mode, fromEair, a camera sensor or a secure-series sensor
				// diverts the pick to the single-code branch.
				if (!activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
						&& !DeviceType.isSecureSerials(activity.sensorType)) {
					if (!activity.addTimer) {
						// The naming callback receives the empty intent and the button; this
						// method returns before anything is started.
						AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
								new Rm315SwitchThreeSceneNameCallback(activity, intent, data));
						return;
					}
					// Timer mode hands the button, the remote and the flag to
					// RmAddTimerTaskActivity.
					intent.putExtra("INTENT_EDIT_BUTTON", data);
					intent.putExtra("INTENT_SUB_RM", activity.subIRTableData);
					intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
					intent.setClass(activity, RmAddTimerTaskActivity.class);
				} else {
					// 组合按钮不能被选择
					if (list.size() > 1) {
						// With two or more codes the button is a combined one and the pick is
						// refused.
						AppHelper.showToast(activity, R.string.not_select_group_button);
						return;
					}
					// Exactly one code remains, so the first element is the command passed on.
					intent.putExtra("INTENT_CODE_DATA", list.get(0));
					// Without edit mode, for example a camera sensor, the user names the command
					// before the callback continues with the prepared intent.
					if (!activity.editButton) {
						AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
								new Rm315SwitchThreeIftttNameCallback(activity, intent));
						return;
					}
					// Edit mode with a single code goes straight to group learning.
					intent.setClass(activity, RmGroupButtonStudyActivity.class);
				}
				activity.startActivity(intent);
				// The animation runs through getParent(), which requires this activity to be
				// hosted inside a parent activity.
				activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
