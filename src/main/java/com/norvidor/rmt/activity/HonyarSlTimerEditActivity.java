/*
 * Edits one periodic on/off task of the current device, which is either the entry at the
 * INTENT_POSITION extra or a new task. onCreate fills the on and off time texts and the week mask
 * from the device's periodic task list, or proposes a start two minutes ahead and an end five
 * minutes after that. The week picker's result arrives in onActivityResult. saveTimer reads the
 * texts back, reverses the RmtApplaction.lastScanTime shift used for display, and sends a whole
 * new task list through TimerSettingSender with TimerListSaveCallback. The fields are
 * package-level so that the listener classes built with this activity share them.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;

public class HonyarSlTimerEditActivity extends TitleActivity{

	TextView onTimeText;
	TextView offTimeText;
	ManageDevice device;
	/**
	 * Cleared when the stored on time is out of range. saveTimer then skips onTimeText, writes the
	 * not-set time 30:62 and sets onTimeDone to 1.
	 */
	boolean onTimeEnabled = true;
	boolean offTimeEnabled = true;
	/**
	 * One slot per entry of R.array.week_array, where a 1 repeats the task on that day and all
	 * zeros means run once. The field is reassigned to an existing task's array or to the picker
	 * result rather than filled in place.
	 */
	int[] weeks = new int[7];
	/**
	 * Index into the device's periodic task list. With addNew false, saveTimer overwrites this
	 * entry; with addNew true, it appends a new one.
	 */
	int position;
	int subDevice;
	private TextView weeksText;
	private RelativeLayout onTimeLayout;
	private RelativeLayout offTimeLayout;
	private RelativeLayout selectWeekLayout;
	boolean addNew;
	Button onTimeButton;
	Button offTimeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_timer_edit_layout);
		setBackVisible();
		device = RmtApplaction.currentDevice;
		subDevice = device.getSubDevice();
		position = getIntent().getIntExtra("INTENT_POSITION", 0);
		addNew = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
		setTitle(R.string.date_task);

		weeksText = (TextView) findViewById(R.id.weeks);
		onTimeText = (TextView) findViewById(R.id.on_time_text);
		offTimeText = (TextView) findViewById(R.id.off_time_text);
		onTimeButton = (Button)findViewById(R.id.period_on_time_enable_button);
		offTimeButton = (Button)findViewById(R.id.period_off_time_enable_button);
		onTimeLayout = (RelativeLayout) findViewById(R.id.period_on_time_layout);
		offTimeLayout = (RelativeLayout) findViewById(R.id.period_off_time_layout);
		selectWeekLayout = (RelativeLayout) findViewById(R.id.select_week_layout);

		setRightButtonOnClick(R.string.save, new HonyarSlTimerSaveClickListener(this));
		selectWeekLayout.setOnClickListener(new WeekSelectClickListener2(this));

		onTimeButton.setOnClickListener(new SwitchKToggleListener(this));

		offTimeButton.setOnClickListener(new SwitchLToggleListener(this));

		onTimeLayout.setOnClickListener(new StartTimePickClickListener(this));

		offTimeLayout.setOnClickListener(new EndTimePickClickListener(this));

		// A position inside the list shows that task even when addNew is set. Otherwise the screen
		// starts from a proposed time window.
		if (position < device.getSp2PeriodicTaskList().size()) {
			BLSP2PeriodicTaskInfo timer = device.getSp2PeriodicTaskList().get(position);
			weeks = timer.weeks;
			// Hours outside 0–23 or minutes outside 0–59, such as the 30:62 marker that saveTimer
			// writes, mean no on time, and the switch is drawn off.
			if (timer.onHour < 0 || timer.onHour >= 24|| timer.onMin < 0|| timer.onMin >= 60) {
				onTimeText.setText(R.string.err_time);
				onTimeButton.setBackgroundResource(R.drawable.switch_off);
				onTimeEnabled = false;

			} else {
				// Stored times are offset by RmtApplaction.lastScanTime: display subtracts it here
				// and saveTimer adds it back.
				long time = AppHelper.getTodayTimeMillis(timer.onHour, timer.onMin) - RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(time);
				int min = AppHelper.getMinute(time);
				onTimeEnabled = true;
				onTimeButton.setBackgroundResource(R.drawable.switch_on);
				onTimeText.setText(formatTime(hour, min));
			}

			if (timer.offHour < 0 || timer.offHour >= 24 || timer.offMin < 0|| timer.offMin >= 60) {
				offTimeEnabled = false;
				offTimeText.setText(R.string.err_time);
				offTimeButton.setBackgroundResource(R.drawable.switch_off);
			} else {
				long time = AppHelper.getTodayTimeMillis(timer.offHour, timer.offMin) - RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(time);
				int min = AppHelper.getMinute(time);
				offTimeEnabled = true;
				offTimeButton.setBackgroundResource(R.drawable.switch_on);
				offTimeText.setText(formatTime(hour, min));
			}
			weeksText.setText(formatWeeks(timer.weeks));

		} else {
			// New task: start a couple of minutes from now, end five minutes after that
			int startHour = AppHelper.getCurrentHour();
			int startMin = AppHelper.getCurrentMinute();
			startMin += 2;
			// Past the hour, the start minute wraps into the next hour, and hour 24 wraps to 0.
			// For example, 23:58 gives a start of 00:00 and an end of 00:05.
			if (startMin >= 60) {
				startMin -= 60;
				startHour += 1;
			}
			if (startHour > 23) {
				startHour = 0;
			}
			int endHour = startHour;
			// Example without a start wrap: at 10:56 the start is 10:58, and endMin 63 becomes 3
			// with endHour 11, giving 11:03.
			int endMin = startMin + 5;
			if (endMin >= 60) {
				endMin -= 60;
				endHour = startHour + 1;
				if (endHour > 23) {
					endHour = 0;
				}
			}
			onTimeText.setText(formatTime(startHour, startMin));
			offTimeText.setText(formatTime(endHour, endMin));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 is handled, and its extra replaces the whole week array and its
		// label. A cancelled pick leaves both unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == 2) {
				weeks = data.getIntArrayExtra("INTENT_ADD_TIMER");
				weeksText.setText(formatWeeks(weeks));
			}
		}
	}

	static String formatTime(int hour, int min) {
		return String.format("%02d:%02d", hour, min);
	}

	/**
	 * Joins the week_array names whose slots hold exactly 1, each prefixed by two spaces, so weeks
	 * {1,0,1,0,0,0,0} gives the names at 0 and 2. When no slot holds 1, run_one_time is shown.
	 * week_array needs at least as many entries as weeks.
	 */
	private String formatWeeks(int[] weeks) {
		String week = "";
		String[] weekArray = getResources().getStringArray(R.array.week_array);
		for (int i = 0; i < weeks.length; i++) {
			if (weeks[i] == 1) {
				week += "  " + weekArray[i];
			}
		}
		if (week.equals("")) {
			week = getString(R.string.run_one_time);
		}
		return week;
	}

	/**
	 * Sends the full list, not one task: the device's current tasks plus the new one, or with the
	 * edited slot replaced.
	 */
	static void saveTimer(HonyarSlTimerEditActivity activity) {
		// 30:62 is out of range and marks a time that is not set
		int offMin = 62;
		int offHour = 30;
		ArrayList<BLSP2PeriodicTaskInfo> list = new ArrayList<BLSP2PeriodicTaskInfo>();
		list.addAll(activity.device.getSp2PeriodicTaskList());
		BLSP2PeriodicTaskInfo info;
		if (activity.addNew) {
			// At most 8 periodic tasks are allowed, so adding a ninth shows a toast and sends
			// nothing.
			if (list.size() >= 8) {
				AppHelper.showToast(activity, R.string.error_max_8_period_list);
				return;
			}
			info = new BLSP2PeriodicTaskInfo();
		} else {
			info = list.get(activity.position);
		}
		// Both done flags restart at 0. Only a disabled time, or one whose text contains '-', sets
		// its flag to 1.
		info.onTimeDone = 0;
		info.offTimeDone = 0;
		int onHour;
		int onMin;
		// Parsing expects HH:MM as formatTime writes it. On a failure, whichever of hour and
		// minute was not yet assigned stays at 30 or 62, and onTimeDone stays 0.
		if (activity.onTimeEnabled && !activity.onTimeText.getText().toString().contains("-")) {
			onMin = 62;
			onHour = 30;
			try {
				String[] parts = activity.onTimeText.getText().toString().split(":");
				onHour = Integer.parseInt(parts[0]);
				onMin = Integer.parseInt(parts[1]);
				long time = AppHelper.getTodayTimeMillis(onHour, onMin) + RmtApplaction.lastScanTime;
				onHour = AppHelper.getHour(time);
				onMin = AppHelper.getMinute(time);
			} catch (Exception e) {}
		} else {
			info.onTimeDone = 1;
			onMin = 62;
			onHour = 30;
		}
		info.onHour = onHour;
		info.onMin = onMin;
		if (activity.offTimeEnabled && !activity.offTimeText.getText().toString().contains("-")) {
			try {
				String[] parts = activity.offTimeText.getText().toString().split(":");
				offHour = Integer.parseInt(parts[0]);
				offMin = Integer.parseInt(parts[1]);
				long time = AppHelper.getTodayTimeMillis(offHour, offMin) + RmtApplaction.lastScanTime;
				offHour = AppHelper.getHour(time);
				offMin = AppHelper.getMinute(time);
			} catch (Exception e) {}
		} else {
			info.offTimeDone = 1;
		}
		info.offHour = offHour;
		info.offMin = offMin;
		info.weeks = activity.weeks;
		if (activity.addNew) {
			// A new task is enabled only for this sub device, so subDevice 2 gives 1 << 2 = 4. An
			// edited task keeps its existing enable bits.
			info.enable = 1 << activity.subDevice;
			list.add(info);
		} else {
			info.enable = list.get(activity.position).enable;
			list.set(activity.position, info);
		}
		ArrayList<BLSP2TimerTaskInfo> timerTaskList = activity.device.getSp2TimerTaskInfoList();
		// The device's one-shot timer list is passed along unchanged, so both lists go out
		// together.
		new TimerSettingSender().sendTasks(activity.device, list, timerTaskList, new TimerListSaveCallback(activity, list));
	}

}
