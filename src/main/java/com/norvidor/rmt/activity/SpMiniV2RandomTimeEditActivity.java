/*
 * Edits the device's one random (anti-theft) timer. onCreate loads the first entry of the device's
 * anti-theft list when one exists, or proposes a default start and end otherwise. saveRandomTimer
 * then rebuilds all four task lists with the edited entry and hands them to TimerSettingSender.
 * Times shown on screen are the stored hour and minute minus RmtApplaction.lastScanTime, and
 * saving adds it back, so the two directions must stay mirrored. The listeners, onActivityResult
 * and saveRandomTimer share the start, end and weekday values through the package-visible fields
 * and the two time TextViews, whose text is parsed again on save.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;
import cn.com.broadlink.blnetworkdataparse.SpminiPeriodicTaskInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;

import java.io.IOException;
import java.util.ArrayList;

public class SpMiniV2RandomTimeEditActivity extends TitleActivity {
	private RelativeLayout startTimeLayout;
	private RelativeLayout endTimeLayout;
	private RelativeLayout weekLayout;
	/**
	 * True only when the device has no anti-theft entry yet; otherwise the activity edits entry
	 * editIndex, which onCreate always sets to 0.
	 */
	boolean isAddNew;
	TextView startTimeText;
	int startHour;
	int startMinute;

	TextView endTimeText;
	int endHour;
	int endMinute;

	int editIndex;
	private TextView weeksText;

	/**
	 * One flag per weekday, where 1 marks a selected day and all zeros shows as a one-time run;
	 * onActivityResult replaces the whole array with the weekday picker's result.
	 */
	int[] weeks = new int[7];
	ManageDevice device;
	private int timeZoneOffset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_mini_random_timer_edit_layout);
		// The device comes from the shared application field rather than an intent extra, so
		// RmtApplaction.currentDevice must be set before this activity starts.
		device = RmtApplaction.currentDevice;

		if (device.getSpMiniAntiTheftTimeList().size() == 0) {
			isAddNew = true;
		} else {
			editIndex = 0;
		}
		timeZoneOffset = AppHelper.getCurrentWeekIndex();
		
		startTimeLayout = (RelativeLayout) findViewById(R.id.random_start_time_layout);
		endTimeLayout = (RelativeLayout) findViewById(R.id.random_end_time_layout);
		weekLayout = (RelativeLayout) findViewById(R.id.select_week_layout);

		startTimeText = (TextView) findViewById(R.id.start_time_text);
		endTimeText = (TextView) findViewById(R.id.end_time_text);
		weeksText = (TextView) findViewById(R.id.weeks);

		// Each listener is given the activity itself so it can reach the package-visible fields
		// and TextViews.
		setRightButtonOnClick(R.string.save2, new RandomTimeSaveClickListener(this));
		startTimeLayout.setOnClickListener(new RandomTimeStartPickerClickListener(this));
		endTimeLayout.setOnClickListener(new RandomTimeEndPickerClickListener(this));
		weekLayout.setOnClickListener(new RandomTimeWeeksClickListener(this));

		setBackVisible(View.VISIBLE, R.color.white, R.string.cancel);
		setRightButtonTextColor(Color.WHITE);
		setBodyBackGround(R.color.sp_mini_bg);
		if (isAddNew) {
			setTitle(R.string.add_random_timer, R.color.white);
			showDefaultTime();
		} else {
			setTitle(R.string.random_timer_setting, R.color.white);
			try {

				AntiTheftTimeInfo timer = device.getSpMiniAntiTheftTimeList().get(editIndex);
				if (timer != null) {
					// Out-of-range stored values mark an unset time. The field then shows --:--
					// while startHour and startMinute keep their default of 0.
					if (timer.startHour >= 0 && timer.startHour < 24 && timer.startMin >= 0 && timer.startMin < 60) {
						// Subtracting lastScanTime turns the stored time into the shown time, and
						// saveRandomTimer adds the same amount back; with a one-hour shift, a
						// stored 08:30 shows as 07:30.
						long startTime = AppHelper.getTodayTimeMillis(timer.startHour, timer.startMin) - RmtApplaction.lastScanTime;
						startHour = AppHelper.getHour(startTime);
						startMinute = AppHelper.getMinute(startTime);
						startTimeText.setText(AppHelper.formatTime(startHour, startMinute));
						
						// The shift can cross midnight, so the stored day flags are shifted left
						// by the value compareWeekday returns for the stored time against the
						// shown time.
						int compare = AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(timer.startHour, timer.startMin), startTime);
						weeks = AppHelper.shiftWeekLeft(timer.weeks, compare);

					} else {
						startTimeText.setText("--:--");
					}
					if (timer.endHour >= 0 && timer.endHour < 24 && timer.endtMin >= 0 && timer.endtMin < 60) {
						long endTime = AppHelper.getTodayTimeMillis(timer.endHour, timer.endtMin) - RmtApplaction.lastScanTime;
						endHour = AppHelper.getHour(endTime);
						endMinute = AppHelper.getMinute(endTime);
						endTimeText.setText(AppHelper.formatTime(endHour, endMinute));
					} else {
						endTimeText.setText("--:--");
					}
					// Day flags are set only in the start-time branch; when the start is unset,
					// weeks keeps its all-zero start and reads as a one-time run.
					weeksText.setText(formatWeeks(weeks));
				}
			} catch (Exception e) {
				// Any exception while loading falls back to the default proposal, written over
				// whatever the branch had already set.
				showDefaultTime();
			}
		}
	}

	/**
	 * Proposes a start two minutes from now and an end 30 minutes after it. Only the start goes
	 * into startHour and startMinute; the end reaches the text alone, which is what
	 * saveRandomTimer reads.
	 */
	private void showDefaultTime() {
		startHour = AppHelper.getCurrentHour();
		startMinute = AppHelper.getCurrentMinute() + 2;

		// On overflow the minute is carried, so 10:59 gives 11:01.
		if (startMinute >= 60) {
			startMinute -= 60;
			startHour = startHour + 1;
		}
		// Hour 24 wraps to 0 without moving the day, so 23:59 proposes a start of 00:01.
		if (startHour > 23) {
			startHour = 0;
		}

		int endHourDefault = startHour;
		int endMinuteDefault = startMinute + 30;

		// The end minute is also carried, so a start of 10:45 gives an end of 11:15.
		if (endMinuteDefault >= 60) {
			endHourDefault++;
			endMinuteDefault -= 60;
		}

		if (endHourDefault > 23) {
			endHourDefault = 0;
		}

		startTimeText.setText(formatTime(startHour, startMinute));
		endTimeText.setText(formatTime(endHourDefault, endMinuteDefault));

	}

	/**
	 * Zero-pads both parts to two digits, giving the HH:MM shape that saveRandomTimer splits on
	 * ':'.
	 */
	static String formatTime(int hour, int minute) {
		return String.format("%02d:%02d", hour, minute);
	}

	/**
	 * Joins the week_array names for every index whose flag is 1, with two spaces before each, so
	 * {1,0,1,0,0,0,0} gives two spaces, the first name, two spaces and the third name; no selected
	 * day gives the run_one_time string.
	 */
	private String formatWeeks(int[] weekIndex) {
		String mWeek[] = getResources().getStringArray(R.array.week_array);
		String result = "";
		for (int i = 0; i < weekIndex.length; i++) {
			if (weekIndex[i] == 1) {
				result = result + "  " + mWeek[i];
			}
		}
		if (result.equals("")) {
			result = getString(R.string.run_one_time);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 is handled, and its result carries the chosen day flags under
		// INTENT_ADD_TIMER.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				weeks = data.getIntArrayExtra("INTENT_ADD_TIMER");
				weeksText.setText(formatWeeks(weeks));
				break;
			}
		}
	}

	/**
	 * Builds fresh lists of all four task kinds from the device, puts the edited timer into the
	 * anti-theft list and sends them together, since setTasks takes every list at once. The
	 * periodic, timer and cycle lists are passed on as read.
	 */
	static void saveRandomTimer(SpMiniV2RandomTimeEditActivity activity) {
		// hour 30 / minute 62 are out of range and mark an unset time
		int endMinuteValue = 62;
		int endHourValue = 30;
		ArrayList<SpminiPeriodicTaskInfo> periodicTaskList = new ArrayList<>();
		ArrayList<BLSP2TimerTaskInfo> timerTaskList = new ArrayList<>();
		ArrayList<SpminiCycleTimer> cycleTaskList = new ArrayList<>();
		ArrayList antiTheftList = new ArrayList<>();
		periodicTaskList.addAll(activity.device.getSpminiInfo().periodicTaskList);
		timerTaskList.addAll(activity.device.getSpminiInfo().timerTaskList);
		cycleTaskList.addAll(activity.device.getSpMiniCycleTaskList());
		try {
			// The anti-theft list comes from AppHelper.deepCopy, and the timer being edited is
			// read from that list; if the call throws, the list stays the empty one made above.
			antiTheftList = AppHelper.deepCopy(activity.device.getSpMiniAntiTheftTimeList());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		AntiTheftTimeInfo timer;
		if (activity.isAddNew) {
			// Only one random timer is allowed, so a second add shows an error and sends nothing.
			if (antiTheftList.size() > 0) {
				AppHelper.showToast(activity, R.string.error_max_1_random_list);
				return;
			}
			timer = new AntiTheftTimeInfo();
		} else {
			timer = (AntiTheftTimeInfo) antiTheftList.get(activity.editIndex);
		}
		int startMinuteValue = 62;
		int startHourValue = 30;
		// Text with a dash is the --:-- placeholder, which keeps the out-of-range markers.
		// Otherwise the shown HH:MM is parsed and lastScanTime added, undoing onCreate's shift;
		// with a one-hour shift, 07:30 on screen is stored as 08:30.
		if (!activity.startTimeText.getText().toString().contains("-")) {
			try {
				String[] parts = activity.startTimeText.getText().toString().split(":");
				startHourValue = Integer.parseInt(parts[0]);
				startMinuteValue = Integer.parseInt(parts[1]);
				long time = AppHelper.getTodayTimeMillis(startHourValue, startMinuteValue) + RmtApplaction.lastScanTime;
				startHourValue = AppHelper.getHour(time);
				startMinuteValue = AppHelper.getMinute(time);
				// Day flags are shifted right by the value compareWeekday returns for the stored
				// time against now, the opposite direction to onCreate's shiftWeekLeft.
				timer.weeks = AppHelper.shiftWeekRight(activity.weeks,
						AppHelper.compareWeekday(time, System.currentTimeMillis()));
			} catch (Exception e) {
			}
		}
		timer.startHour = startHourValue;
		timer.startMin = startMinuteValue;
		// The end time is parsed and shifted the same way but does not touch the day flags.
		if (!activity.endTimeText.getText().toString().contains("-")) {
			try {
				String[] parts = activity.endTimeText.getText().toString().split(":");
				endHourValue = Integer.parseInt(parts[0]);
				endMinuteValue = Integer.parseInt(parts[1]);
				long time = AppHelper.getTodayTimeMillis(endHourValue, endMinuteValue) + RmtApplaction.lastScanTime;
				endHourValue = AppHelper.getHour(time);
				endMinuteValue = AppHelper.getMinute(time);
			} catch (Exception e) {
			}
		}
		timer.endHour = endHourValue;
		timer.endtMin = endMinuteValue;
		// runTime is set to 8 on every save, new or edited.
		timer.runTime = 8;
		if (activity.isAddNew) {
			timer.enable = 1;
			// mask is set only for new timers on SP_MINI_CC devices; an edited timer keeps its own
			// value.
			if (activity.device.getDeviceType() == DeviceType.SP_MINI_CC) {
				timer.mask = 2;
			}
			antiTheftList.add(timer);
		} else {
			// An edited timer keeps the enable value of the entry at editIndex; only new timers
			// start enabled.
			timer.enable = ((AntiTheftTimeInfo) antiTheftList.get(activity.editIndex)).enable;
			antiTheftList.set(activity.editIndex, timer);
		}
		// The callback is given the same four lists that are sent.
		new TimerSettingSender().setTasks(activity.device, periodicTaskList, timerTaskList, cycleTaskList, antiTheftList,
				new RandomTimeSendCallback(activity, timerTaskList, periodicTaskList, cycleTaskList, antiTheftList));
	}
}
