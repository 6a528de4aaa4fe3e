/*
 * Edits one periodic on/off task of the current device and sends the whole task list back to it.
 * onCreate takes the device and its parsed result from RmtApplaction and reads the position, edit
 * type and add-new flag from the intent. It then fills the time and weekday fields, either from
 * the existing task or with defaults a few minutes ahead. Click helpers receive this activity and
 * change its fields, and saveTask converts the shown times back and passes the list to
 * TimerSettingSender. Times are shown after subtracting RmtApplaction.lastScanTime and saved after
 * adding it back, so the two conversions must stay mirrored.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.ms3jni.HonyarMs3ResultInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;

public class HonyarMs3TimeSetActivity extends TitleActivity{
	
	/**
	 * Index into the device's full periodicTaskList; a value at or past its size loads no existing
	 * task.
	 */
	int position;
	HonyarMs3ResultInfo resultInfo;
	ManageDevice device;
	boolean addTimeNew;
	/**
	 * One entry per weekday in week_array order; 1 selects that day.
	 */
	int[] weeks = new int[7];
	
	/**
	 * A disabled time is saved as the 30:62 marker with its done flag set to 1.
	 */
	boolean onTimeEnabled = true;
	boolean offTimeEnabled = true;
	/**
	 * For a new task, saveTask turns this into its enable bits.
	 */
	int editType;
	
	TextView onTimeText;
	TextView offTimeText;
	Button onTimeButton;
	Button offTimeButton;
	private TextView weeksText;
	
	private RelativeLayout periodOnLayout;
	private RelativeLayout periodOffLayout;
	private RelativeLayout selectWeekLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_timer_edit_layout);
		setBackVisible();
		device = RmtApplaction.currentDevice;
		resultInfo = device.getHonyarMs3ResultInfo();
		editType = getIntent().getIntExtra("INTENT_EDIT_TYPE", 0);
		position = getIntent().getIntExtra("INTENT_POSITION", 0);
		addTimeNew = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
		setTitle(R.string.date_task);
		
		weeksText = (TextView) findViewById(R.id.weeks);
		onTimeText = (TextView) findViewById(R.id.on_time_text);
		offTimeText = (TextView) findViewById(R.id.off_time_text);
		onTimeButton = (Button) findViewById(R.id.period_on_time_enable_button);
		offTimeButton = (Button) findViewById(R.id.period_off_time_enable_button);
		periodOnLayout = (RelativeLayout) findViewById(R.id.period_on_time_layout);
		periodOffLayout = (RelativeLayout) findViewById(R.id.period_off_time_layout);
		selectWeekLayout = (RelativeLayout) findViewById(R.id.select_week_layout);
		
		setRightButtonOnClick(R.string.save, new HonyarMs3TimeSetConfirmClick(this));
		selectWeekLayout.setOnClickListener(new HonyarMs3TimeSetWeeksClick(this));
		onTimeButton.setOnClickListener(new HonyarMs3TimeSetSwitchOneClick(this));
		offTimeButton.setOnClickListener(new HonyarMs3TimeSetSwitchTwoClick(this));
		periodOnLayout.setOnClickListener(new HonyarMs3TimeSetStartTimeClick(this));
		periodOffLayout.setOnClickListener(new HonyarMs3TimeSetEndTimeClick(this));
		
		// An existing task is loaded only when position is inside the list; otherwise the defaults
		// below are shown.
		if(position < resultInfo.periodicTaskList.size()){
			BLSP2PeriodicTaskInfo task  = resultInfo.periodicTaskList.get(position);
			weeks = task.weeks;
			// Hours outside 0–23 or minutes outside 0–59, such as the 30:62 marker, show the error
			// text and start the switch off.
			if(task.onHour < 0 || task.onHour >= 24 || task.onMin < 0 || task.onMin >= 60){
				onTimeText.setText(R.string.err_time);
				onTimeButton.setBackgroundResource(R.drawable.switch_off);
				onTimeEnabled = false;
			}else{
				// Builds today's millis at the stored time, subtracts lastScanTime and reads hour
				// and minute back; saveTask adds the same value.
				long todayMillisTime = AppHelper.getTodayTimeMillis(task.onHour, task.onMin);
				long lastScanTime = todayMillisTime - RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(lastScanTime);
				int min = AppHelper.getMinute(lastScanTime);
				onTimeEnabled = true;
				onTimeButton.setBackgroundResource(R.drawable.switch_on);
				onTimeText.setText(formatTime(hour, min));
			}
			if(task.offHour < 0 || task.offHour >= 24 || task.offMin < 0 || task.offMin >= 60){
				offTimeEnabled = false;
				offTimeText.setText(R.string.err_time);
				offTimeButton.setBackgroundResource(R.drawable.switch_off);
			}else{
				long todayMillisTime = AppHelper.getTodayTimeMillis(task.offHour, task.offMin);
				long lastScanTime = todayMillisTime - RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(lastScanTime);
				int min = AppHelper.getMinute(lastScanTime);
				offTimeEnabled = true;
				offTimeButton.setBackgroundResource(R.drawable.switch_on);
				offTimeText.setText(formatTime(hour, min));
			}
			weeksText.setText(formatWeeks(task.weeks));
		}else{
			// On time defaults to two minutes from now and off time to five minutes later,
			// carrying minute overflow into the hour and wrapping hour 24 to 0; e.g. 23:59 gives
			// on 00:01 and off 00:06.
			int hour = AppHelper.getCurrentHour();
			int min = AppHelper.getCurrentMinute()+2;
			if(min>=60) {
				min -= 60;
				hour++;
			}
			if(hour>23){
				hour = 0;
			}
			int lastHour = hour;
			int lastMin = min+5;
			if(lastMin >= 60){
				lastMin -= 60;
				lastHour++;
			}
			if(lastHour > 23){
				lastHour = 0;
			}
			// weeks stays all zeros in this branch, so saving without picking days stores no
			// selected day.
			onTimeText.setText(formatTime(hour, min));
			offTimeText.setText(formatTime(lastHour, lastMin));
		}
		
	}
	
	/**
	 * E.g. (7, 5) gives "07:05", the form saveTask splits on ':'.
	 */
	static String formatTime(int hour, int min) {
		return String.format("%02d:%02d", hour, min);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 2 carries the chosen weekday array under INTENT_ADD_TIMER; it replaces
			// weeks and is shown at once.
			case 2:
				weeks = data.getIntArrayExtra("INTENT_ADD_TIMER");
				weeksText.setText(formatWeeks(weeks));
				break;
			}
		}
	}

	/**
	 * Joins the week_array names of entries equal to 1, each preceded by two spaces, or returns
	 * the run-once text when none is selected; e.g. {1,0,1,0,0,0,0} gives "  " + week[0] + "  " +
	 * week[2].
	 */
	private String formatWeeks(int[] weeks) {
		String[] week = getResources().getStringArray(R.array.week_array);
		String weekString = "";
		for (int i = 0; i < weeks.length; i++) {
			if(weeks[i] != 1){
				continue;
			}
			switch (i) {
			default:
				weekString += "  " + week[i];
				break;
			}
		}
		if(weekString.equals("")){
			return getString(R.string.run_one_time);
		}else{
			return weekString;
		}
	}

	// Builds the task from the edited times and sends the updated task list to the device
	static void saveTask(HonyarMs3TimeSetActivity activity) {
		// out-of-range values mark a time as not set
		int offMin = 62;
		int offHour = 30;
		// The new list holds the same task objects, so editing an existing task also changes it in
		// resultInfo's list.
		ArrayList<BLSP2PeriodicTaskInfo> taskList = new ArrayList<BLSP2PeriodicTaskInfo>();
		taskList.addAll(activity.resultInfo.periodicTaskList);
		BLSP2PeriodicTaskInfo task;
		if (activity.addTimeNew) {
			// A new task is refused with a toast, and nothing is sent, once 8 already exist.
			if (taskList.size() >= 8) {
				AppHelper.showToast(activity, R.string.error_max_8_period_list);
				return;
			}
			task = new BLSP2PeriodicTaskInfo();
		} else {
			task = taskList.get(activity.position);
		}
		// Done flags restart at 0 on each save; only a switched-off time, or one whose text
		// contains '-', sets its flag to 1.
		task.onTimeDone = 0;
		task.offTimeDone = 0;
		int onHour;
		int onMin;
		if (activity.onTimeEnabled && !activity.onTimeText.getText().toString().contains("-")) {
			onMin = 62;
			onHour = 30;
			try {
				// Splits "HH:mm", e.g. "08:30" into 8 and 30, then adds lastScanTime to undo the
				// display conversion; if parsing throws, any value not yet replaced keeps its
				// marker.
				String[] time = activity.onTimeText.getText().toString().split(":");
				onHour = Integer.parseInt(time[0]);
				onMin = Integer.parseInt(time[1]);
				long deviceTime = AppHelper.getTodayTimeMillis(onHour, onMin) + RmtApplaction.lastScanTime;
				onHour = AppHelper.getHour(deviceTime);
				onMin = AppHelper.getMinute(deviceTime);
			} catch (Exception e) {
			}
		} else {
			task.onTimeDone = 1;
			onMin = 62;
			onHour = 30;
		}
		task.onHour = onHour;
		task.onMin = onMin;
		if (activity.offTimeEnabled && !activity.offTimeText.getText().toString().contains("-")) {
			try {
				String[] time = activity.offTimeText.getText().toString().split(":");
				offHour = Integer.parseInt(time[0]);
				offMin = Integer.parseInt(time[1]);
				long deviceTime = AppHelper.getTodayTimeMillis(offHour, offMin) + RmtApplaction.lastScanTime;
				offHour = AppHelper.getHour(deviceTime);
				offMin = AppHelper.getMinute(deviceTime);
			} catch (Exception e) {
			}
		} else {
			task.offTimeDone = 1;
		}
		task.offHour = offHour;
		task.offMin = offMin;
		task.weeks = activity.weeks;
		if (activity.addTimeNew) {
			// E.g. editType 2 gives 1 << 2 = 4, while 4 or 5 gives 15 (all four bits); other
			// values keep the new task's default.
			if (activity.editType == 0 || activity.editType == 1 || activity.editType == 2 || activity.editType == 3) {
				task.enable = 1 << activity.editType;
			} else if (activity.editType == 4 || activity.editType == 5) {
				task.enable = 15;
			}
			taskList.add(task);
		} else {
			// An edited task keeps its enable bits and goes back at the same index.
			task.enable = taskList.get(activity.position).enable;
			taskList.set(activity.position, task);
		}
		ArrayList<BLSP2TimerTaskInfo> timerTaskList = activity.resultInfo.timerTaskList;
		// The edited periodic list is sent with the unchanged timer list; the callback receives
		// this activity and the new list.
		new TimerSettingSender().sendTasks(activity.device, taskList, timerTaskList,
				new HonyarMs3TimeSetSaveCallback(activity, taskList));
	}
	
}
