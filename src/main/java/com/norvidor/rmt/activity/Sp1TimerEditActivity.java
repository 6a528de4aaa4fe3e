/*
 * Edits one entry of the device's SP1 periodic task list, or adds one, and sends the whole list
 * back. An existing index fills the on and off times and days from that task, converting device
 * times to local ones; any other index proposes new times near now. saveTimer turns the on and off
 * text back into device times and replaces or appends the task in a copy of the list. It then
 * passes that copy to EditSp1TimerUnit.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP1PeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.EditSp1TimerUnit;

import java.util.ArrayList;

/**
 *	Timer edit Activity 
 */
public class Sp1TimerEditActivity extends TitleActivity {

	private TextView weeksText;

	TextView onTimeText;

	TextView offTimeText;

	Button periodOnButton;

	Button periodOffButton;

	private RelativeLayout periodOnLayout;

	private RelativeLayout periodOffLayout;

	private RelativeLayout selectWeekLayout;
	/**
	 * 任务项位置
	 */
	int position;
	/**
	 * 开启功能标志
	 */
	boolean onEnabled = true;
	/**
	 * 停止功能标志
	 */
	boolean offEnabled = true;
	/**
	 * 设备
	 */
	ManageDevice device;
	/**
	 * 星期参数
	 */
	int[] weeks = new int[7];

	/**
	 * 根据界面数据生成定时任务并发送到设备
	 */
	static void saveTimer(Sp1TimerEditActivity activity) {
		// Works on a copy, so the device's own list is not changed here.
		ArrayList<BLSP1PeriodicTaskInfo> taskList = new ArrayList<BLSP1PeriodicTaskInfo>();
		taskList.addAll(activity.device.getSp1PeriodicTaskList());
		BLSP1PeriodicTaskInfo task = new BLSP1PeriodicTaskInfo();
		task.enable = 1;

		// 超出范围的时间表示该项未启用
		int onHour = 30;
		int onMin = 62;
		// Text containing "-" or a disabled switch keeps the out-of-range marker. A failed parse
		// keeps whatever was set before it failed: a bad minute leaves the parsed hour with minute
		// 62.
		if (activity.onEnabled && !activity.onTimeText.getText().toString().contains("-")) {
			try {
				String[] ss = activity.onTimeText.getText().toString().split(":");
				onHour = Integer.parseInt(ss[0]);
				onMin = Integer.parseInt(ss[1]);
				// Adding RmtApplaction.lastScanTime turns the local time into the device time;
				// onCreate and Sp1ControlActivity subtract it to go back.
				long time = AppHelper.getTodayTimeMillis(onHour, onMin) + RmtApplaction.lastScanTime;
				onHour = AppHelper.getHour(time);
				onMin = AppHelper.getMinute(time);
			} catch (Exception e) {
			}
		}
		task.onHour = onHour;
		task.onMin = onMin;

		int offHour = 30;
		int offMin = 62;
		if (activity.offEnabled && !activity.offTimeText.getText().toString().contains("-")) {
			try {
				String[] ss = activity.offTimeText.getText().toString().split(":");
				offHour = Integer.parseInt(ss[0]);
				offMin = Integer.parseInt(ss[1]);
				long time = AppHelper.getTodayTimeMillis(offHour, offMin) + RmtApplaction.lastScanTime;
				offHour = AppHelper.getHour(time);
				offMin = AppHelper.getMinute(time);
			} catch (Exception e) {
			}
		}
		task.offHour = offHour;
		task.offMin = offMin;
		// Stores a reference to the activity's weeks array, not a copy. Seven zeros means no
		// repeat day.
		task.weeks = activity.weeks;

		// Editing keeps the old task's enable flag; a new task is enabled.
		if (activity.position < taskList.size()) {
			task.enable = taskList.get(activity.position).enable;
			taskList.set(activity.position, task);
		} else {
			task.enable = 1;
			taskList.add(task);
		}
		new EditSp1TimerUnit(activity).saveTimerList(activity.device, taskList, new Sp1TimerEditSaveCallback(activity, taskList));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_timer_edit_layout);
		setBackVisible();
		device = RmtApplaction.currentDevice;
		// An absent extra gives 0. A position at or past the list size means a new task.
		position = getIntent().getIntExtra("INTENT_POSITION", 0);

		setTitle(R.string.date_task);
		weeksText = (TextView) findViewById(R.id.weeks);
		onTimeText = (TextView) findViewById(R.id.on_time_text);
		offTimeText = (TextView) findViewById(R.id.off_time_text);

		periodOnButton = (Button) findViewById(R.id.period_on_time_enable_button);
		periodOffButton = (Button) findViewById(R.id.period_off_time_enable_button);

		periodOnLayout = (RelativeLayout) findViewById(R.id.period_on_time_layout);
		periodOffLayout = (RelativeLayout) findViewById(R.id.period_off_time_layout);
		selectWeekLayout = (RelativeLayout) findViewById(R.id.select_week_layout);

		setRightButtonOnClick(R.string.save, new Sp1TimerEditSaveClickListener(this));
		selectWeekLayout.setOnClickListener(new Sp1TimerEditWeeksClickListener(this));
		periodOnButton.setOnClickListener(new Sp1TimerEditEnableToggleListener(this));
		periodOffButton.setOnClickListener(new Sp1TimerEditAlarmToggleListener(this));
		periodOnLayout.setOnClickListener(new Sp1TimerEditStartTimeClickListener(this));
		periodOffLayout.setOnClickListener(new Sp1TimerEditEndTimeClickListener(this));

		// Device times are converted to local by subtracting lastScanTime. A stored out-of-range
		// time, such as the 30:62 marker, shows err_time and turns that half off.
		if (position < device.getSp1PeriodicTaskList().size()) {
			final BLSP1PeriodicTaskInfo task = device.getSp1PeriodicTaskList().get(position);
			// weeks now refers to the stored task's array rather than a copy.
			weeks = task.weeks;
			if ((task.onHour >= 0 && task.onHour < 24) && task.onMin >= 0 && task.onMin < 60) {
				long time = AppHelper.getTodayTimeMillis(task.onHour, task.onMin) - RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(time);
				int min = AppHelper.getMinute(time);
				onEnabled = true;
				periodOnButton.setBackgroundResource(R.drawable.switch_on);
				onTimeText.setText(formatTime(hour, min));
			} else {
				onTimeText.setText(R.string.err_time);
				periodOnButton.setBackgroundResource(R.drawable.switch_off);
				onEnabled = false;
			}

			if ((task.offHour >= 0 && task.offHour < 24) && task.offMin >= 0 && task.offMin < 60) {
				long time = AppHelper.getTodayTimeMillis(task.offHour, task.offMin) - RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(time);
				int min = AppHelper.getMinute(time);
				offEnabled = true;
				periodOffButton.setBackgroundResource(R.drawable.switch_on);
				offTimeText.setText(formatTime(hour, min));
			} else {
				offEnabled = false;
				offTimeText.setText(R.string.err_time);
				periodOffButton.setBackgroundResource(R.drawable.switch_off);
			}

			weeksText.setText(formatWeeks(task.weeks));
		} else {
			int hour = AppHelper.getCurrentHour();
			// A new task starts two minutes from now and stops five minutes after that. At 23:59
			// the minute overflows, so start becomes 00:01 and stop 00:06. At 10:58 start is 11:00
			// and stop 11:05.
			int minute = AppHelper.getCurrentMinute() + 2;
			if (minute >= 60) {
				hour++;
				minute -= 60;
			}
			if (hour > 23) {
				hour = 0 ;
			}
			int stopMinute = minute + 5;
			int stopHour = hour;
			if (stopMinute >= 60) {
				stopMinute -= 60;
				stopHour++;
			}
			
			if (stopHour > 23) {
				stopHour = 0;
			}

			onTimeText.setText(formatTime(hour, minute));
			offTimeText.setText(formatTime(stopHour, stopMinute));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 2 is taken. It replaces weeks with the array under
		// INTENT_ADD_TIMER and redraws the day list.
		if (resultCode == RESULT_OK && requestCode == 2) {
			weeks = data.getIntArrayExtra("INTENT_ADD_TIMER");
			weeksText.setText(formatWeeks(weeks));
		}
	}

	static String formatTime(int hour, int minute) {
		// Zero-pads both parts: 9 and 5 give "09:05", the form saveTimer splits on ":".
		return String.format("%02d:%02d", hour, minute);
	}

	/**
	 * 周参数
	 * @param weeks
	 * @return 显示字串
	 */
	private String formatWeeks(int[] weeks) {
		String[] ss = getResources().getStringArray(R.array.week_array);

		String text = "";
		// weeks[i] must follow the order of week_array. An index past that array'text length would
		// throw.
		for (int i = 0; i < weeks.length; i++) {
			if (weeks[i] == 1) {
				// Each selected day adds two spaces and its name, so days 0 and 2 give "  " +
				// ss[0] + "  " + ss[2].
				text += "  " + ss[i];
			}
		}
		// With no day selected the text is the run-once string.
		if (text.equals("")) {
			text = getString(R.string.run_one_time);
		}
		return text;
	}
}
