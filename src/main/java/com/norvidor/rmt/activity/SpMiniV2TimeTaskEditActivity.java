/*
 * Adds or edits one periodic switch task of the current device. onCreate either proposes a time
 * two minutes ahead or, for edit type 1, loads the entry at the intent's position. saveTimeTask
 * writes the chosen on or off time into a task and checks the count limit and conflicts. It then
 * sends all four task lists through TimerSettingSender. A successful parse writes one side and
 * sets the other side's hour, minute and second out of range, and shown times are stored times
 * minus RmtApplaction.lastScanTime, with saving adding it back.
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
import com.norvidor.rmt.common.TimerConflictChecker;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.TimerSettingSender;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.IOException;
import java.util.ArrayList;

public class SpMiniV2TimeTaskEditActivity extends TitleActivity {

	private RelativeLayout startStateLayout;
	private RelativeLayout timeLayout;
	private RelativeLayout weekLayout;

	boolean isAddNew;
    ManageDevice device;
    int timeZoneOffset;
	TextView stateText;
	TextView timeText;
	/**
	 * onCreate leaves at most one of the pair true; saveTimeTask checks onState first, so if both
	 * were true the on side would be written.
	 */
	boolean onState = true;
	boolean offState = false;
	/**
	 * Read from INTENT_EDIT_TYPE with a default of 1; only type 1 loads an existing periodic task,
	 * and other types leave the fields at their initial values.
	 */
	private int editType;
	/**
	 * Index into the device's periodic task list for the entry being edited; saveTimeTask reads it
	 * only on the edit path.
	 */
	int position;

	int[] weeks = new int[7];
	private TextView weeksText;

	/**
	 * Shows the sp_status strings in a titled menu, and TimeTaskStatusChoiceListener is given the
	 * same array to map the choice back.
	 */
	static void showStateChooseDialog(SpMiniV2TimeTaskEditActivity activity) {
		String[] states = activity.getResources().getStringArray(R.array.sp_status);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), states, "",
				new TimeTaskStatusChoiceListener(activity, states)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_mini_timer_task_edit_layout);
		editType = this.getIntent().getIntExtra("INTENT_EDIT_TYPE", 1);
		// Defaults to add mode when the intent has no INTENT_ADD_TIME_NEW extra.
		isAddNew = this.getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
		position = getIntent().getIntExtra("INTENT_POSITION", 0);
		// The device comes from the shared application field, so RmtApplaction.currentDevice must
		// be set before this activity starts.
		device = RmtApplaction.currentDevice;
		timeZoneOffset = AppHelper.getCurrentWeekIndex();

		stateText = (TextView) findViewById(R.id.state);
		timeText = (TextView) findViewById(R.id.time);
		startStateLayout = (RelativeLayout) findViewById(R.id.state_layout);
		timeLayout = (RelativeLayout) findViewById(R.id.time_layout);
		weekLayout = (RelativeLayout) findViewById(R.id.select_week_layout);
		weeksText = (TextView) findViewById(R.id.weeks);

		setRightButtonOnClick(R.string.save2, new TimeTaskSaveClickListener2(this));
		startStateLayout.setOnClickListener(new TimeTaskBackClickListener(this));
		timeLayout.setOnClickListener(new TimeTaskTimePickerClickListener(this));
		weekLayout.setOnClickListener(new TimeTaskWeeksClickListener(this));

		setBackVisible(View.VISIBLE, R.color.white, R.string.cancel);
		setRightButtonTextColor(Color.WHITE);
		setBodyBackGround(R.color.sp_mini_bg);
		if (isAddNew) {
			setTitle(R.string.add_scheduled, R.color.white);
			
			showDefaultTime();
		} else {
			if (editType == 1) {
				setTitle(R.string.date_task_set, R.color.white);
				try {
					SpminiPeriodicTaskInfo selitem = device.getSpminiInfo().periodicTaskList.get(position);

					if (selitem != null) {
						// The on side counts only when hour, minute and second are all in range;
						// when it does, the screen switches to the on state.
						if (selitem.onHour >= 0 && selitem.onHour < 24 && selitem.onMin >= 0 && selitem.onMin < 60
								&& selitem.onSec >= 0 && selitem.onSec < 60) {
							onState = true;
							offState = false;
							stateText.setText(R.string.switch_on);
							// Subtracting lastScanTime gives the shown time, and saveTimeTask adds
							// it back; with a 30-second shift, a stored 08:00:10 shows as
							// 07:59:40.
							long time = AppHelper.getTodayTimeMillisAt(selitem.onHour, selitem.onMin, selitem.onSec) - RmtApplaction.lastScanTime;
							int hour = AppHelper.getHour(time);
							int minute = AppHelper.getMinute(time);
							int second = AppHelper.getSecond(time);
							timeText.setText(AppHelper.formatHms(hour, minute, second));
							int compare = AppHelper.compareWeekday(AppHelper.getTodayTimeMillisAt(selitem.onHour, selitem.onMin, selitem.onSec),time);
							// The shift can cross midnight, so the day flags are shifted left by
							// the value compareWeekday returns for the stored time against the
							// shown time.
							weeks = AppHelper.shiftWeekLeft(selitem.weeks, compare);
						}
						// The off side is checked second, so a task with both sides valid opens in
						// the off state with the off time and its day flags.
						if (selitem.offHour >= 0 && selitem.offHour < 24 && selitem.offMin >= 0
								&& selitem.offMin < 60 && selitem.offSec >= 0 && selitem.offSec < 60) {
							offState = true;
							onState = false;
							stateText.setText(R.string.switch_off);
							long time = AppHelper.getTodayTimeMillisAt(selitem.offHour, selitem.offMin, selitem.offSec) - RmtApplaction.lastScanTime;
							int hour = AppHelper.getHour(time);
							int minute = AppHelper.getMinute(time);
							int second = AppHelper.getSecond(time);
							timeText.setText(AppHelper.formatHms(hour, minute, second));
							int compare = AppHelper.compareWeekday(AppHelper.getTodayTimeMillisAt(selitem.offHour, selitem.offMin, selitem.offSec),time);
							weeks = AppHelper.shiftWeekLeft(selitem.weeks, compare);
						}
						// If neither side is valid, weeks keeps its all-zero start and reads as a
						// one-time run.
						weeksText.setText(formatWeeks(weeks));

					}
				} catch (Exception e) {
					// Any exception during loading, such as a position past the list's end, falls
					// back to the default proposal.
					showDefaultTime();
				}
			}
		}
	}
	
	/**
	 * Proposes two minutes from now and keeps the current second. The minute carries, so 10:59:40
	 * becomes 11:01:40. Hour 24 wraps to 0 without changing the day.
	 */
	private void showDefaultTime() {
		int hour = AppHelper.getCurrentHour();
		int minute = AppHelper.getCurrentMinute() + 2;
		int second = AppHelper.getCurrentSecond();
		if (minute >= 60) {
			minute -= 60;
			hour = hour + 1;
		}
		if (hour > 23) {
			hour = 0;
		}
		timeText.setText(formatTime(hour, minute, second));
		stateText.setText(R.string.switch_on);
	}

	/**
	 * Produces HH:MM:SS, the three-part text that saveTimeTask splits on ':'.
	 */
	static String formatTime(int hour, int minute, int second) {
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}
	
	/**
	 * Joins the week_array names for every flag equal to 1, with two spaces before each; no flags
	 * set gives the run_one_time string.
	 */
	private String formatWeeks(int[] weekIndex) {
		String mWeek[] = this.getResources().getStringArray(R.array.week_array);
		String result = "";
		for (int i = 0; i < weekIndex.length; i++) {
			if (weekIndex[i] == 1) {
				result = result + "  " + mWeek[i];
			}
		}
		if (result.equals("")) {
			result = this.getString(R.string.run_one_time);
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
	 * Refuses the save when an add would pass the limit or the new times conflict with another
	 * task; otherwise it sends the full set of task lists. Only the periodic list changes, and the
	 * timer, cycle and anti-theft lists are resent as read.
	 */
	static void saveTimeTask(SpMiniV2TimeTaskEditActivity activity) {
		ArrayList periodicTaskList = new ArrayList<>();
		ArrayList<BLSP2TimerTaskInfo> timerTaskList = new ArrayList<>();
		ArrayList<SpminiCycleTimer> cycleTaskList = new ArrayList<>();
		ArrayList<AntiTheftTimeInfo> antiTheftList = new ArrayList<>();
		try {
			// The periodic list comes from AppHelper.deepCopy, and an edited task is read from
			// that list; if the call throws, the list stays the empty one made above.
			periodicTaskList = AppHelper.deepCopy(activity.device.getSpminiInfo().periodicTaskList);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		timerTaskList.addAll(activity.device.getSpminiInfo().timerTaskList);
		cycleTaskList.addAll(activity.device.getSpMiniCycleTaskList());
		antiTheftList.addAll(activity.device.getSpMiniAntiTheftTimeList());
		SpminiPeriodicTaskInfo task;
		if (activity.isAddNew) {
			// tasks with both a valid on and off time do not count toward the limit
			ArrayList singleTasks = new ArrayList<>();
			for (SpminiPeriodicTaskInfo existing : (ArrayList<SpminiPeriodicTaskInfo>) periodicTaskList) {
				if (existing.onHour >= 0 && existing.onHour < 24 && existing.onMin >= 0 && existing.onMin < 60
						&& existing.onSec >= 0 && existing.onSec < 60 && existing.offHour >= 0
						&& existing.offHour < 24 && existing.offMin >= 0 && existing.offMin < 60
						&& existing.offSec >= 0 && existing.offSec < 60) {
					continue;
				}
				singleTasks.add(existing);
			}
			// With seven single-sided tasks an add is still allowed, making eight; with eight the
			// add is refused and nothing is sent.
			if (singleTasks.size() >= 8) {
				AppHelper.showToast(activity, R.string.error_max_8_time_list);
				return;
			}
			task = new SpminiPeriodicTaskInfo();
		} else {
			task = (SpminiPeriodicTaskInfo) periodicTaskList.get(activity.position);
		}
		// Both done flags are cleared on every save, new or edited.
		task.onTimeDone = 0;
		task.offTimeDone = 0;
		// The chosen state decides which side gets the parsed time, and text containing a dash is
		// a placeholder that writes neither side.
		if (activity.onState && !activity.timeText.getText().toString().contains("-")) {
			try {
				String[] parts = activity.timeText.getText().toString().split(":");
				// Parses HH:MM:SS from the text and adds lastScanTime, the reverse of onCreate's
				// subtraction.
				long time = AppHelper.getTodayTimeMillisAt(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
						Integer.parseInt(parts[2])) + RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(time);
				int minute = AppHelper.getMinute(time);
				int second = AppHelper.getSecond(time);
				task.onHour = hour;
				task.onMin = minute;
				task.onSec = second;
				// out-of-range values mark the off time as unset
				task.offHour = 30;
				task.offMin = 62;
				task.offSec = 62;
				// Day flags are shifted right by the value compareWeekday returns for the stored
				// time against now.
				task.weeks = AppHelper.shiftWeekRight(activity.weeks,
						AppHelper.compareWeekday(time, System.currentTimeMillis()));
			} catch (Exception e) {
			}
		} else if (activity.offState && !activity.timeText.getText().toString().contains("-")) {
			try {
				String[] parts = activity.timeText.getText().toString().split(":");
				long time = AppHelper.getTodayTimeMillisAt(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
						Integer.parseInt(parts[2])) + RmtApplaction.lastScanTime;
				int hour = AppHelper.getHour(time);
				int minute = AppHelper.getMinute(time);
				int second = AppHelper.getSecond(time);
				task.offHour = hour;
				task.offMin = minute;
				task.offSec = second;
				// out-of-range values mark the on time as unset
				task.onHour = 30;
				task.onMin = 62;
				task.onSec = 62;
				task.weeks = AppHelper.shiftWeekRight(activity.weeks,
						AppHelper.compareWeekday(time, System.currentTimeMillis()));
			} catch (Exception e) {
			}
		}
		// Only new tasks start enabled, and mask is set only for new tasks on SP_MINI_CC devices.
		if (activity.isAddNew) {
			task.enable = 1;
			if (activity.device.getDeviceType() == DeviceType.SP_MINI_CC) {
				task.mask = 2;
			}
			periodicTaskList.add(task);
			// The conflict check is given the device's own periodic list rather than the list
			// being sent.
			if (TimerConflictChecker.checkPeriodicConflict(task, activity.device.getSpminiInfo().periodicTaskList, activity.device,
					activity.timeZoneOffset)) {
				AppHelper.showToast(activity, R.string.error_repeat_timer);
				return;
			}
		} else {
			// An edited task keeps the enable value of the entry at position.
			task.enable = ((SpminiPeriodicTaskInfo) periodicTaskList.get(activity.position)).enable;
			periodicTaskList.set(activity.position, task);
			ArrayList<SpminiPeriodicTaskInfo> otherTasks = new ArrayList<>();
			otherTasks.addAll(activity.device.getSpminiInfo().periodicTaskList);
			// The comparison set is the device's list minus the entry being edited; remove takes
			// an int here, so it drops by index, not by object.
			otherTasks.remove(activity.position);
			// A conflict shows an error and sends nothing.
			if (TimerConflictChecker.checkPeriodicConflict(task, otherTasks, activity.device, activity.timeZoneOffset)) {
				AppHelper.showToast(activity, R.string.error_repeat_timer);
				return;
			}
		}
		// The callback is given the same four lists that are sent.
		new TimerSettingSender().setTasks(activity.device, periodicTaskList, timerTaskList, cycleTaskList, antiTheftList,
				new TimeTaskSendCallback(activity, timerTaskList, periodicTaskList, cycleTaskList, antiTheftList));
	}

}
