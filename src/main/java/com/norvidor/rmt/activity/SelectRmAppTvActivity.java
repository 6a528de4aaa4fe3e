/*
 * Shows a TV-box style remote with arrows, OK, menu and play so the user can pick a stored
 * command, and sends that pick to naming, a timer or group learning. onCreate reads the remote,
 * device, mode flags and sensor type from the intent and wires seven buttons to one delayed click
 * handler. The four arrows also get a touch listener that only swaps the direction image to show
 * which arrow is held. onButtonSelected reads the fields onCreate fills, so it works only after
 * onCreate.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.List;

/**
 * 学习遥控电视
 *
 */
public class SelectRmAppTvActivity extends BaseActivity {
	/** 确定按钮 */
	private Button okButton;
	/** 向左按钮 */
	private Button leftButton;
	private Button rightButton;
	private Button upButton;
	private Button downButton;
	/** 菜单按钮 */
	private Button menuButton;
	/** 播放按钮 */
	private Button playButton;
	/** 方向按钮 */
	private ImageView directionImage;
	/** 用户自定义遥控器数据 */
	SubIRTableData subIRTableData;
	
	/** 编辑按钮 */
	boolean editButton;
	/** 添加定时 */
	boolean addTimer;
	boolean fromEair;
	ManageDevice manageDevice;
	/** 遥控器传感器类型 */
	int sensorType;
	
	/** 方向按钮的触摸事件监听 */
	private DirectionTouchListener touchListener = new DirectionTouchListener();
	
	/**
	 * One handler instance, built with this activity, serves all seven buttons.
	 */
	DelayedClickListener clickListener = new RmAppTvClickHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rm_ibox_layout);
		Intent intent = getIntent();
		manageDevice = (ManageDevice) intent.getSerializableExtra("INTENT_DEVICE");
		subIRTableData = (SubIRTableData) intent.getSerializableExtra("INTENT_SUB_RM");
		editButton = intent.getBooleanExtra("INTENT_EDIT_BUTTON", false);
		addTimer = intent.getBooleanExtra("INTENT_ADD_TIMER", false);
		fromEair = intent.getBooleanExtra("INTENT_FROM_EAIR", false);
		// Missing sensor extra falls back to DeviceType.A1, which onButtonSelected checks against
		// CAMERA and the secure series.
		sensorType = intent.getIntExtra("INTENT_SENSOR", DeviceType.A1);
		okButton = (Button) findViewById(R.id.bt_ibox_ok);
		leftButton = (Button) findViewById(R.id.bt_ibox_left);
		rightButton = (Button) findViewById(R.id.bt_ibox_right);
		upButton = (Button) findViewById(R.id.bt_ibox_up);
		downButton = (Button) findViewById(R.id.bt_ibox_down);
		menuButton = (Button) findViewById(R.id.bt_ibox_menu);
		playButton = (Button) findViewById(R.id.bt_ibox_play);
		directionImage = (ImageView) findViewById(R.id.iv_ibox_direction);
		

		// Arrows carry both a touch and a click listener; the touch side changes only the image,
		// and the click side does the selection.
		leftButton.setOnTouchListener(touchListener);
		rightButton.setOnTouchListener(touchListener);
		upButton.setOnTouchListener(touchListener);
		downButton.setOnTouchListener(touchListener);

		menuButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		okButton.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		upButton.setOnClickListener(clickListener);
		downButton.setOnClickListener(clickListener);
	}

	/**
	 * 选中按钮后，根据当前模式命名、添加定时或组合学习
	 */
	static void onButtonSelected(SelectRmAppTvActivity activity, int index) {
		try {
			CodeDataDao dao = new CodeDataDao(activity.getHelper());
			ButtonData data = new ButtonDataDao(activity.getHelper()).checkButtonExist(activity.subIRTableData.getId(), index);
			List<CodeData> list = dao.queryCodeByButtonId(data.getId());
			// A button with no stored code ends the method without feedback.
			if (list != null && !list.isEmpty()) {
				Intent intent = new Intent();
				// Any of edit mode, fromEair, a camera sensor or a secure-series sensor routes the
				// pick to the single-code branch instead.
				if (!activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
						&& !DeviceType.isSecureSerials(activity.sensorType)) {
					if (!activity.addTimer) {
						// The dialog is prefilled with the button's stored name, and the callback
						// receives the empty intent and the button.
						AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, data.getName(),
								new RmAppTvSceneNameCallback(activity, intent, data));
						return;
					}
					intent.putExtra("INTENT_EDIT_BUTTON", data);
					intent.putExtra("INTENT_SUB_RM", activity.subIRTableData);
					intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
					// Timer mode passes the button, the remote and the flag to
					// RmAddTimerTaskActivity.
					intent.setClass(activity, RmAddTimerTaskActivity.class);
				} else {
					// 组合按钮不能被选择
					if (list.size() > 1) {
						// Two or more codes make it a combined button, which cannot be picked.
						AppHelper.showToast(activity, R.string.not_select_group_button);
						return;
					}
					// The single code is attached before naming, so the callback's intent already
					// carries it.
					intent.putExtra("INTENT_CODE_DATA", list.get(0));
					if (!activity.editButton) {
						AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, data.getName(),
								new RmAppTvIftttNameCallback(activity, intent));
						return;
					}
					// In edit mode with one code the intent goes directly to group learning.
					intent.setClass(activity, RmGroupButtonStudyActivity.class);
				}
				activity.startActivity(intent);
				// The transition is applied through the parent, so the activity must be embedded
				// in one.
				activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 方向按钮触摸事件
	 *
	 */
	private final class DirectionTouchListener implements View.OnTouchListener {
		/**
		 * Shows the pressed direction on ACTION_DOWN and the neutral image on ACTION_UP or
		 * ACTION_CANCEL. Other
		 * actions and other views leave the image unchanged.
		 */
		public final boolean onTouch(final View v, final MotionEvent event) {
			// Dispatch is by view id, so one listener serves all four arrows.
			switch (v.getId()) {
			case R.id.bt_ibox_left:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					directionImage.setImageDrawable(getResources().getDrawable(R.drawable.rm_itv_left));
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Resetting on cancel too keeps the arrow from staying highlighted when a
					// press is interrupted.
					directionImage.setImageDrawable(getResources().getDrawable(R.drawable.rm_itv_all));
				}
				break;
			case R.id.bt_ibox_up:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					directionImage.setImageDrawable(getResources().getDrawable(R.drawable.rm_itv_up));
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					directionImage.setImageDrawable(getResources().getDrawable(R.drawable.rm_itv_all));
				}
				break;
			case R.id.bt_ibox_down:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					directionImage.setImageDrawable(getResources().getDrawable(R.drawable.rm_itv_down));
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					directionImage.setImageDrawable(getResources().getDrawable(R.drawable.rm_itv_all));
				}
				break;
			case R.id.bt_ibox_right:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					directionImage.setImageDrawable(getResources().getDrawable(R.drawable.rm_itv_right));
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					directionImage.setImageDrawable(getResources().getDrawable(R.drawable.rm_itv_all));
				}
				break;

			
			default:
				break;
			}
			// Returning false leaves the event unconsumed, so the button still handles it and its
			// click listener runs.
			return false;
		}
	}
}
