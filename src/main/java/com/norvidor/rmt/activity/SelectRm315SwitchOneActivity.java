/*
 * Shows a one-route 315 remote with an on and an off button so the user can pick a stored command,
 * then routes that pick to a naming dialog, the timer screen or group learning. onCreate reads the
 * remote, device, mode flags and sensor type from the launching intent, styles the screen by the
 * remote's skin value and tints the button of the last recorded key. onButtonSelected reads those
 * package-visible fields, so onCreate must have run first.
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
import com.norvidor.rmt.db.dao.LastKeyDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.LastKey;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.List;

/**
 * 学习以一路开关
 *
 */
public class SelectRm315SwitchOneActivity extends BaseActivity {
	/** 主页面布局 */
	private FrameLayout homeLayout;
	/** 第一路布局 */
	private FrameLayout firstLayout;
	/** 控制页面布局 */
	private LinearLayout controlLayout;
	
	/** 开启按钮 */
	private Button firstOnButton;
	/** 关闭按钮 */
	private Button firstOffButton;

	/** 用户自定义遥控器数据 */
	SubIRTableData subIRTableData;
	/** 指令码处理类 */
	CodeDataDao codeDataDao;
	/** 按钮处理类 */
	ButtonDataDao buttonDataDao;
	/** 最后操作按钮数据处理类 */
	private LastKeyDao lastKeyDao;
	/** 最后操作按钮数据 */
	private LastKey lastKey;
	
	/** 编辑按钮 */
	boolean editButton;
	/** 添加定时 */
	boolean addTimer;
	ManageDevice manageDevice;
	boolean fromEair;
	/** 遥控器传感器类型 */
	int sensorType;

	/** 学习皮肤处理类 */
	private TcSkinUnit skinUnit;
	
	/** 长按事件 */
	private View.OnLongClickListener longClickListener = new SelectRm315SwitchOneLongClickListener(this);
	/** 点击事件 */
	private View.OnClickListener clickListener = new Rm315SwitchOneClickListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rm_315_switch_one_layout);
		manageDevice = RmtApplaction.currentDevice;
		//皮肤状态
		skinUnit = new TcSkinUnit(this);
		Intent intent = getIntent();
		subIRTableData = (SubIRTableData) intent.getSerializableExtra("INTENT_SUB_RM");
		// Replaces the application-wide device set above; getSerializableExtra yields null when
		// the extra is absent.
		manageDevice = (ManageDevice) intent.getSerializableExtra("INTENT_DEVICE");
		editButton = intent.getBooleanExtra("INTENT_EDIT_BUTTON", false);
		addTimer = intent.getBooleanExtra("INTENT_ADD_TIMER", false);
		fromEair = intent.getBooleanExtra("INTENT_FROM_EAIR", false);
		sensorType = intent.getIntExtra("INTENT_SENSOR", DeviceType.A1);
		homeLayout = (FrameLayout) findViewById(R.id.home_layout);
		firstLayout = (FrameLayout) findViewById(R.id.first_layout);
		controlLayout = (LinearLayout) findViewById(R.id.control_layout);
		firstOnButton = (Button) findViewById(R.id.first_on);
		firstOffButton = (Button) findViewById(R.id.first_off);
		

		// Both buttons share one click listener and one long-click listener, each built with this
		// activity.
		firstOnButton.setOnClickListener(clickListener);
		firstOffButton.setOnClickListener(clickListener);
		//长按事件
		firstOnButton.setOnLongClickListener(longClickListener);
		firstOffButton.setOnLongClickListener(longClickListener);
		
		// 根据皮肤值显示不同风格背景界面
		if(skinUnit.getSkinValue(String.valueOf(subIRTableData.getId())) == 0) {
			// Skin value 0, looked up with the remote's id as a string, gives the white style; any
			// other value takes the black branch.
			homeLayout.setBackgroundColor(getResources().getColor(R.color.tc_white_up));
			controlLayout.setBackgroundColor(getResources().getColor(R.color.tc_white_down));
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back);
			firstOnButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
			firstOffButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
		} else {
			homeLayout.setBackgroundResource(R.drawable.bl_315_black_up);
			controlLayout.setBackgroundResource(R.drawable.bl_315_black_down);
			firstLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
			firstOnButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
			firstOffButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
		}
		
		try {
			if (lastKeyDao == null) {
				lastKeyDao = new LastKeyDao(getHelper());
			}
			if (lastKey == null) {
				// The last key is fetched with the remote's id as primary key; null means nothing
				// was recorded, so the layout's text colors stay.
				lastKey = lastKeyDao.queryForId(subIRTableData.getId());
			}
			if (lastKey != null) {
				// Index 0 tints the on button and index 1 the off button, each check resetting the
				// other to normal; an index such as 2 leaves both normal.
				if (lastKey.getButtonIndex() == 0) {
					firstOnButton.setTextColor(getResources().getColor(R.color.tc_on));
				} else {
					firstOnButton.setTextColor(getResources().getColor(R.color.tc_nomal));
				}
				
				if (lastKey.getButtonIndex() == 1) {
					firstOffButton.setTextColor(getResources().getColor(R.color.tc_off));
				} else {
					firstOffButton.setTextColor(getResources().getColor(R.color.tc_nomal));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 选中按钮后，根据当前模式命名、添加定时或组合学习
	 */
	static void onButtonSelected(SelectRm315SwitchOneActivity activity, int index) {
		try {
			CodeDataDao dao = new CodeDataDao(activity.getHelper());
			ButtonData data = new ButtonDataDao(activity.getHelper()).checkButtonExist(activity.subIRTableData.getId(), index);
			List<CodeData> list = dao.queryCodeByButtonId(data.getId());
			// A button with no stored code is ignored without feedback.
			if (list != null && !list.isEmpty()) {
				Intent intent = new Intent();
				// The scene path needs all four conditions; edit mode, fromEair, a camera or a
				// secure-series sensor each send the pick to the single-code branch.
				if (!activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
						&& !DeviceType.isSecureSerials(activity.sensorType)) {
					if (!activity.addTimer) {
						// The intent, still without a target class, and the button go to the
						// naming callback; nothing is started here.
						AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
								new Rm315SwitchOneSceneNameCallback(activity, intent, data));
						return;
					}
					intent.putExtra("INTENT_EDIT_BUTTON", data);
					intent.putExtra("INTENT_SUB_RM", activity.subIRTableData);
					intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
					intent.setClass(activity, RmAddTimerTaskActivity.class);
				} else {
					// 组合按钮不能被选择
					if (list.size() > 1) {
						// Two or more codes mark a combined button, which is refused with a toast.
						AppHelper.showToast(activity, R.string.not_select_group_button);
						return;
					}
					intent.putExtra("INTENT_CODE_DATA", list.get(0));
					if (!activity.editButton) {
						// Outside edit mode, for example fromEair true, the user names the command
						// first; the callback gets the intent already holding the code.
						AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
								new Rm315SwitchOneIftttNameCallback(activity, intent));
						return;
					}
					intent.setClass(activity, RmGroupButtonStudyActivity.class);
				}
				activity.startActivity(intent);
				// The transition is applied through the parent activity, so this screen must run
				// embedded in one.
				activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
