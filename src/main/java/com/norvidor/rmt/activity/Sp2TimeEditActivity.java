/*
 * Lets the user create or edit one scheduled on/off task for the current device: either a periodic
 * task (hour and minute plus a weekday mask) or a timer task (a full date and time for each side).
 * onCreate reads the intent extras to choose new or existing and which kind, fills the form from
 * the device's task lists and attaches the click listeners. Stored times are shown minus
 * RmtApplaction.lastScanTime, and saveTasks adds it back after parsing the form text. The weekday
 * mask comes back through onActivityResult into selectedWeeks, which both loading and saving read.
 * saveTasks passes both task lists to TimerSettingSender.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLSP2PeriodicTaskInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Most fields are package-private, so the static saveTasks can read the form state directly from
 * the activity it is given.
 */
public class Sp2TimeEditActivity extends TitleActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_timer_edit_layout);
		// 1 selects the periodic form and 2 the timer form; with addNewTime false and any other
		// value, no task is loaded into the form.
		editType = getIntent().getIntExtra("INTENT_EDIT_TYPE", 1);
		// Defaults to true, so an intent without extras opens a new periodic task filled with
		// default times.
		addNewTime = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
		// Index into the device's periodic or timer list; it is only read when an existing task is
		// edited.
		position = getIntent().getIntExtra("INTENT_POSITION", 0);
		// The shared current device must be set before this screen starts, because its type is
		// read straight away.
		device = RmtApplaction.currentDevice;
		
		selectTimeTypeLayout = (RelativeLayout)findViewById(R.id.select_time_type_layout);
		periodTaskLayout = (LinearLayout)findViewById(R.id.period_task_layout);
		periodOnTimeLayout = (RelativeLayout)findViewById(R.id.period_on_time_layout);
		periodOffTimeLayout = (RelativeLayout)findViewById(R.id.period_off_time_layout);
		timerTaskLayout = (LinearLayout)findViewById(R.id.timer_task_layout);
		selectWeekLayout = (RelativeLayout)findViewById(R.id.select_week_layout);
		timerOnLayout = (RelativeLayout)findViewById(R.id.timer_on_layout);
		timerOffLayout = (RelativeLayout)findViewById(R.id.timer_off_layout);
		timerOnTimeYear = ((TextView) findViewById(R.id.timer_on_time_year));
		timerOffTimeYear = ((TextView) findViewById(R.id.timer_off_time_year));
		timerOnTimeText = ((TextView) findViewById(R.id.timer_on_time_text));
		timerOffTimeText = ((TextView) findViewById(R.id.timer_off_time_text));
		timeTypeText = ((TextView) findViewById(R.id.time_type_text));
		onTimeText = ((TextView) findViewById(R.id.on_time_text));
		offTimeText = ((TextView) findViewById(R.id.off_time_text));
		weeksText = ((TextView) findViewById(R.id.weeks));
		timerOnEnableButton = ((Button) findViewById(R.id.timer_on_time_enable_button));
		timerOffEnableButton = ((Button) findViewById(R.id.timer_off_time_enable_button));
		periodOnEnableButton = ((Button) findViewById(R.id.period_on_time_enable_button));
		periodOffEnableButton = ((Button) findViewById(R.id.period_off_time_enable_button));
		
		setRightButtonOnClick(R.string.save2, new SaveTimerClickListener(this));
		selectTimeTypeLayout.setOnClickListener(new TimerTypeClickListener(this));
		timerOnEnableButton.setOnClickListener(new PeriodicSwitchClickListener(this));
		timerOffEnableButton.setOnClickListener(new TimeSwitchClickListener(this));
		periodOnEnableButton.setOnClickListener(new EnableSwitchClickListener(this));
		periodOffEnableButton.setOnClickListener(new RepeatSwitchClickListener(this));
		periodOnTimeLayout.setOnClickListener(new StartTimePickerClickListener(this));
		periodOffTimeLayout.setOnClickListener(new EndTimePickerClickListener(this));
		timerOnLayout.setOnClickListener(new RangeDatePickerClickListener(this));
		timerOffLayout.setOnClickListener(new StartDatePickerClickListener(this));
		selectWeekLayout.setOnClickListener(new SelectWeeksClickListener(this));
		
		// SP_MINI hides the task-type selector and uses a white-on-colour title bar; other types
		// keep the default back button.
		if (device.getDeviceType() == DeviceType.SP_MINI) {
			selectTimeTypeLayout.setVisibility(View.GONE);
			setBackVisible(View.VISIBLE, R.color.white, R.string.cancel);
			setTitleBackgroundColor(getResources().getColor(R.color.sp_mini_title_bg));
			setRightButtonTextColor(Color.WHITE);
			setBodyBackGround(R.color.sp_mini_bg);
		}else {
			setBackVisible();
		}
		
		if (addNewTime) {
			if(device.getDeviceType() == DeviceType.SP_MINI) {
				setTitle(R.string.add_scheduled,R.color.white);
			} else {
				setTitle(R.string.date_task);
			}
			setDefaultTimes();
	 	} else if(editType == 1) {
	 		if(device.getDeviceType() == DeviceType.SP_MINI) {
				setTitle(R.string.period_setting,R.color.white);
			} else {
				setTitle(R.string.date_task);
			}
	 		timerTaskLayout.setVisibility(View.GONE);
	 		periodTaskLayout.setVisibility(View.VISIBLE);
	 		timeTypeText.setText(R.string.period_task);
	 		// If the list has no entry at position, the exception is caught and the form falls
	 		// back to default times.
	 		try {
				BLSP2PeriodicTaskInfo info = device.getSp2PeriodicTaskList().get(position);
				if(info != null){
					// Only hour 0-23 and minute 0-59 count as a set time; the out-of-range values
					// that saveTasks writes for a disabled side show err_time with the switch off.
					if(info.onHour >= 0 && info.onHour < 24 && info.onMin >= 0 && info.onMin < 60) {
						periodOnEnabled = true;
						periodOnEnableButton.setBackgroundResource(R.drawable.switch_on);
						// The stored hour and minute become today's millis, and lastScanTime is
						// subtracted to get the clock time shown to the user; saveTasks reverses
						// this step.
						long timeMills = AppHelper.getTodayTimeMillis
								(info.onHour, info.onMin) - RmtApplaction.lastScanTime;
						onTimeText.setText(AppHelper.formatHourMinute(AppHelper.getHour(timeMills), AppHelper.getMinute(timeMills)));
						
						// Subtracting the offset can move the time to another day, so the stored
						// weekday mask is rotated by the weekday difference between the stored and
						// the shown moment.
						selectedWeeks = AppHelper.shiftWeekLeft(info.weeks,
								AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(info.onHour, info.onMin), timeMills));
						
					} else {
						onTimeText.setText(R.string.err_time);
						periodOnEnableButton.setBackgroundResource(R.drawable.switch_off);
						periodOnEnabled = false;
					}
					
					if(info.offHour >= 0 && info.offHour < 24 && info.offMin >= 0 && info.offMin < 60) {
						periodOffEnabled = true;
						periodOffEnableButton.setBackgroundResource(R.drawable.switch_on);
						long timeMills = AppHelper.getTodayTimeMillis
								(info.offHour, info.offMin) - RmtApplaction.lastScanTime;
						offTimeText.setText(AppHelper.formatHourMinute(AppHelper.getHour(timeMills), AppHelper.getMinute(timeMills)));
						// The off time sets the mask only when the on time was not valid, so the
						// on side takes precedence; saveTasks uses the same order.
						if(!periodOnEnabled) {
							selectedWeeks = AppHelper.shiftWeekLeft(info.weeks, 
									AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(info.offHour, info.offMin), timeMills));
						}
					} else {
						periodOffEnabled = false;
						offTimeText.setText(R.string.err_time);
						periodOffEnableButton.setBackgroundResource(R.drawable.switch_off);
					}
					weeksText.setText(describeWeeks(selectedWeeks));
				}
			} catch (Exception e) {
				setDefaultTimes();
			}
		} else if(editType == 2) {
			timerTaskLayout.setVisibility(View.VISIBLE);
	 		periodTaskLayout.setVisibility(View.GONE);
	 		timeTypeText.setText(R.string.time_task);
			BLSP2TimerTaskInfo info = device.getSp2TimerTaskInfoList().get(position);
			long timeMills = AppHelper.parseDateTimeMillis(info.onTime.year, info.onTime.month, 
					info.onTime.day, info.onTime.hour, info.onTime.minute) - RmtApplaction.lastScanTime;
			timerOnTimeText.setText(AppHelper.formatHourMinute(AppHelper.getHour(timeMills), AppHelper.getMinute(timeMills)));
			// formatDate adds 1 to month and day, so subtracting 1 first shows AppHelper's month
			// and day unchanged, in the form parseDateTimeMillis reads back in saveTasks.
			timerOnTimeYear.setText(formatDate(AppHelper.getYear(timeMills),
					AppHelper.getMonth(timeMills) - 1, AppHelper.getDayOfMonth(timeMills) - 1));
			
			timeMills = AppHelper.parseDateTimeMillis(info.offTime.year, info.offTime.month, 
					info.offTime.day, info.offTime.hour, info.offTime.minute) - RmtApplaction.lastScanTime;
			timerOffTimeText.setText(AppHelper.formatHourMinute(AppHelper.getHour(timeMills), AppHelper.getMinute(timeMills)));
			timerOffTimeYear.setText(formatDate(AppHelper.getYear(timeMills),
					AppHelper.getMonth(timeMills) - 1, AppHelper.getDayOfMonth(timeMills) - 1));
			
			
			// Zero means disabled and any other value enabled; the flag and the switch image are
			// kept in step.
			if(info.onEnable == 0){
				timerOnEnabled = false;
				timerOnEnableButton.setBackgroundResource(R.drawable.switch_off);
			}else {
				timerOnEnabled = true;
				timerOnEnableButton.setBackgroundResource(R.drawable.switch_on);
			}
			
			if(info.offEnable == 0){
				timerOffEnabled = false;
				timerOffEnableButton.setBackgroundResource(R.drawable.switch_off);
			}else {
				timerOffEnabled = true;
				timerOffEnableButton.setBackgroundResource(R.drawable.switch_on);
			}
			
	 	}
	}

	
	/**
	 * Fills both the periodic and the timer fields, so either layout has values when the user
	 * switches task type.
	 */
	private void setDefaultTimes() {
		if (device.getDeviceType() == DeviceType.SP2) {
			timeTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_small_right, 0);
		}
		int onHour = AppHelper.getCurrentHour();
		// On is two minutes from now and off is five minutes after on. At 10:58 on becomes 11:00
		// and off 11:05.
		int onMinute = AppHelper.getCurrentMinute() + 2;
		// Carries into the hour: at 10:59 the on time is 11:01.
		if(onMinute >= 60){
			onHour += 1;
			onMinute -= 60;
		}
		
		// The hour wraps to 0 without moving the date, so at 23:58 the on time is 00:00 while the
		// date fields below still show today.
		if(onHour > 23){
			onHour = 0;
		}
		
		int offHour = onHour;
		// onMinute is at most 59 here, so offMinute is at most 64 and one subtraction of 60 is
		// enough.
		int offMinute = onMinute + 5;
		if(offMinute >= 60){
			offHour += 1;
			offMinute -= 60;
		}
		if(offHour > 23) {
			offHour = 0;
		}
		onTimeText.setText(formatTime(onHour, onMinute));
		offTimeText.setText(formatTime(offHour, offMinute));
		timerOnTimeText.setText(formatTime(onHour, onMinute));
		timerOffTimeText.setText(formatTime(offHour, offMinute));
		
		Calendar time = Calendar.getInstance();
		// Calendar.MONTH is already zero-based and DAY_OF_MONTH is one-based, so only the day is
		// reduced by 1 before formatDate adds 1 to each.
		timerOnTimeYear.setText(formatDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH) - 1));
		timerOffTimeYear.setText(formatDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH) - 1));
	}
	
	/**
	 * Splits the text made by formatDate into year, month and day strings.
	 */
	static String[] splitDate(String date) {
		return date.split("-");
	}
	
	/**
	 * Month and day are taken zero-based and printed one-based with two digits: formatDate(y, 0,
	 * 4) gives "y-01-05", the form saveTasks splits on "-".
	 */
	static String formatDate(int year, int month, int day) {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("%d-%02d-%02d", year, month + 1, day + 1));
		return sb.toString();
	}
	
	/**
	 * Zero-padded hour and minute, for example (9, 5) gives "09:05"; saveTasks splits this text on
	 * ":".
	 */
	static String formatTime(int hour, int minute) {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("%02d:%02d", hour, minute));
		return sb.toString();
	}
	
	/**
	 * Entry i of the mask matches entry i of week_array, so the array needs at least as many
	 * entries as the mask; each selected day is added after two spaces, and an all-zero mask shows
	 * run_one_time.
	 */
	private String describeWeeks(int[] selectedWeeks) {
		StringBuilder stringBuilder = new StringBuilder();
		String[] weeks = getResources().getStringArray(R.array.week_array);
		String result = "";
		
		for(int i = 0; i < selectedWeeks.length; i++){
			if(selectedWeeks[i] == 1){
				result += "  " + weeks[i];
			}
		}
		
		if(result.equals("")){
			result = getString(R.string.run_one_time);
		}

		stringBuilder.append(result);
		return stringBuilder.toString();
	}
	
	ManageDevice device;
	private RelativeLayout selectTimeTypeLayout;
	LinearLayout periodTaskLayout;
	LinearLayout timerTaskLayout;
	
	/** 定时器--开始日期 */
	private RelativeLayout timerOnLayout;
	/** 定时器--结束日期 */
	private RelativeLayout timerOffLayout;
	/**
	 * Hold dates as formatDate text; saveTasks parses these labels instead of keeping separate
	 * date fields.
	 */
	TextView timerOnTimeYear;
	TextView timerOffTimeYear;
	/** 定时器--开启时间 */
	TextView timerOnTimeText;
	/** 定时器--结束时间 */
	TextView timerOffTimeText;
	
	/**循环定时器--定时器开启时间 */
	private RelativeLayout periodOnTimeLayout;
	
	/**循环定时器--定时器关闭时间 */
	private RelativeLayout periodOffTimeLayout;
	
	/** 重复周 */
	private RelativeLayout selectWeekLayout;
	
	TextView timeTypeText;
	TextView onTimeText;
	TextView offTimeText;
	private TextView weeksText;

	
	Button timerOnEnableButton;
	Button timerOffEnableButton;
	Button periodOnEnableButton;
	Button periodOffEnableButton;
	
	/**
	 * Start as true and are set when an existing task is loaded; the enable listeners and
	 * saveTasks read them.
	 */
	boolean periodOnEnabled = true;
	boolean periodOffEnabled = true;
	boolean timerOnEnabled = true;
	boolean timerOffEnabled = true;
	
	/**
	 * Seven entries, 1 marks a selected day; an all-zero mask means the task runs once.
	 */
	int[] selectedWeeks = new int[]{0,0,0,0,0,0,0};
	
	int editType;
	int position;
	
	boolean addNewTime;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with request code 2 is handled; it replaces the whole mask with
		// the array under INTENT_ADD_TIMER.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 2:{
				selectedWeeks = data.getIntArrayExtra("INTENT_ADD_TIMER");
				weeksText.setText(describeWeeks(selectedWeeks));
				break;
			}
			}
		}
	}

	/** Builds the updated task lists from the form and sends them to the device. */
	static void saveTasks(Sp2TimeEditActivity activity) {
		// Starts out of range so that a disabled off side is saved as hour 30, which onCreate then
		// shows as err_time.
		int offHour = 30;
		ArrayList<BLSP2PeriodicTaskInfo> periodicList = new ArrayList<BLSP2PeriodicTaskInfo>();
		ArrayList<BLSP2TimerTaskInfo> timerList = new ArrayList<BLSP2TimerTaskInfo>();
		// The new lists hold the same task objects as the device's lists, so editing an existing
		// entry changes that shared object as well.
		periodicList.addAll(activity.device.getSp2PeriodicTaskList());
		timerList.addAll(activity.device.getSp2TimerTaskInfoList());
		if(activity.editType == 2) {
			BLSP2TimerTaskInfo info;
			if(activity.addNewTime) {
				// At most eight timer tasks; at the limit a toast is shown and nothing is sent.
				if(timerList.size() >= 8) {
					AppHelper.showToast(activity, R.string.error_max_8_time_list);
					return;
				}
				info = new BLSP2TimerTaskInfo();
			} else {
				info = timerList.get(activity.position);
			}
			if(activity.timerOnEnabled) {
				info.onEnable = 1;
			} else {
				info.onEnable = 0;
			}
			if(activity.timerOffEnabled) {
				info.offEnable = 1;
			} else {
				info.offEnable = 0;
			}
			// Relies on the formatDate and formatTime layouts; text in any other form makes
			// parseInt throw here, since this branch has no catch.
			String[] onDateParts = activity.timerOnTimeYear.getText().toString().split("-");
			String[] onTimeParts = activity.timerOnTimeText.getText().toString().split(":");
			// Adding lastScanTime undoes the subtraction made when the time was shown, giving the
			// stored date and time.
			long onMillis = AppHelper.parseDateTimeMillis(Integer.parseInt(onDateParts[0]), Integer.parseInt(onDateParts[1]),
					Integer.parseInt(onDateParts[2]), Integer.parseInt(onTimeParts[0]), Integer.parseInt(onTimeParts[1])) + RmtApplaction.lastScanTime;
			info.onTime.year = AppHelper.getYear(onMillis);
			info.onTime.month = AppHelper.getMonth(onMillis);
			info.onTime.day = AppHelper.getDayOfMonth(onMillis);
			info.onTime.hour = AppHelper.getHour(onMillis);
			info.onTime.minute = AppHelper.getMinute(onMillis);
			String[] offDateParts = activity.timerOffTimeYear.getText().toString().split("-");
			String[] offTimeParts = activity.timerOffTimeText.getText().toString().split(":");
			long offMillis = AppHelper.parseDateTimeMillis(Integer.parseInt(offDateParts[0]), Integer.parseInt(offDateParts[1]),
					Integer.parseInt(offDateParts[2]), Integer.parseInt(offTimeParts[0]), Integer.parseInt(offTimeParts[1])) + RmtApplaction.lastScanTime;
			info.offTime.year = AppHelper.getYear(offMillis);
			info.offTime.month = AppHelper.getMonth(offMillis);
			info.offTime.day = AppHelper.getDayOfMonth(offMillis);
			info.offTime.hour = AppHelper.getHour(offMillis);
			info.offTime.minute = AppHelper.getMinute(offMillis);
			// A new task is appended; an edited one is written back at its index.
			if(activity.addNewTime) {
				timerList.add(info);
			} else {
				timerList.set(activity.position, info);
			}
		} else {
			BLSP2PeriodicTaskInfo info;
			if(activity.addNewTime) {
				// At eight periodic tasks, SP2 gets the period-specific message and every other
				// type gets the timer-list message.
				if(periodicList.size() >= 8) {
					if(activity.device.getDeviceType() == DeviceType.SP2) {
						AppHelper.showToast(activity, R.string.error_max_8_period_list);
						return;
					}
					AppHelper.showToast(activity, R.string.error_max_8_time_list);
					return;
				}
				info = new BLSP2PeriodicTaskInfo();
			} else {
				info = periodicList.get(activity.position);
			}
			info.onTimeDone = 0;
			info.offTimeDone = 0;
			// Out-of-range hour and minute mark a disabled on/off action
			int onMinute = 62;
			int onHour;
			// Shown text containing "-" is not treated as a time, so that side is saved as
			// disabled with hour 30 and minute 62.
			if(activity.periodOnEnabled && !activity.onTimeText.getText().toString().contains("-")) {
				onHour = 30;
				// A parse failure is ignored: if only the minute fails, onHour keeps the parsed
				// hour while onMinute stays 62.
				try {
					String[] parts = activity.onTimeText.getText().toString().split(":");
					onHour = Integer.parseInt(parts[0]);
					onMinute = Integer.parseInt(parts[1]);
					long millis = AppHelper.getTodayTimeMillis(onHour, onMinute) + RmtApplaction.lastScanTime;
					onHour = AppHelper.getHour(millis);
					onMinute = AppHelper.getMinute(millis);
					// Rotates the mask the opposite way from onCreate, using the day difference
					// between the stored moment and now.
					info.weeks = AppHelper.shiftWeekRight(activity.selectedWeeks,
							AppHelper.compareWeekday(millis, System.currentTimeMillis()));
				} catch (Exception e) {}
			} else {
				onHour = 30;
			}
			info.onHour = onHour;
			info.onMin = onMinute;
			int offMinute = 62;
			if(activity.periodOffEnabled && !activity.offTimeText.getText().toString().contains("-")) {
				try {
					String[] parts = activity.offTimeText.getText().toString().split(":");
					offHour = Integer.parseInt(parts[0]);
					offMinute = Integer.parseInt(parts[1]);
					long millis = AppHelper.getTodayTimeMillis(offHour, offMinute) + RmtApplaction.lastScanTime;
					offHour = AppHelper.getHour(millis);
					offMinute = AppHelper.getMinute(millis);
					// The off time decides the mask only when the on side is not saved as a valid
					// time, matching the load order.
					if(!activity.periodOnEnabled || activity.onTimeText.getText().toString().contains("-")) {
						info.weeks = AppHelper.shiftWeekRight(activity.selectedWeeks,
								AppHelper.compareWeekday(millis, System.currentTimeMillis()));
					}
				} catch (Exception e) {}
			}
			info.offHour = offHour;
			info.offMin = offMinute;
			// New periodic tasks start enabled; an edited one keeps its previous enable value.
			if(activity.addNewTime) {
				info.enable = 1;
				periodicList.add(info);
			} else {
				info.enable = periodicList.get(activity.position).enable;
				periodicList.set(activity.position, info);
			}
		}
		// Both full lists are sent even though only one kind of task changed; the callback is
		// given the same lists.
		new TimerSettingSender().sendTasks(activity.device, periodicList, timerList,
				new SaveTimerCallback(activity, periodicList, timerList));
	}
	
}
