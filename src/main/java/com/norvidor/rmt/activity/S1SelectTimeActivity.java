/*
 * Edits the timer part of the S1CloudIftttInfo rule passed in as INTENT_ACTION: the enable flag,
 * start and end time, weekday flags and a delay summary. Stored times are shifted by
 * RmtApplaction.lastScanTime for display (subtracted in refreshViews) and shifted back when picked
 * (added in onActivityResult). Weekday flags are rotated left for display and right for storage by
 * the day difference that shift causes. Child screens report back under request codes 1 (times), 2
 * (weekdays) and 3 (whole rule).
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.S1CloudIftttInfo;

/**
 * This activity is used selecting time<br>
 * 设定时间选择界面<br>
 */
public class S1SelectTimeActivity extends TitleActivity {
	LinearLayout weeksLayout;
	LinearLayout timeLayout;   

	private LinearLayout delayLayout;
	TextView startTimeView;
	TextView endTimeView;
	private TextView weeksView;
	private TextView delayView;
	private TextView nextDayView;
	CheckBox enableCheckBox;
	S1CloudIftttInfo iftttInfo;

	private String[] weekNames;

	/**
	 * Weekday flags in display alignment, 1 meaning selected; formatWeekdays reads weekNames at
	 * the same index, so this array must be no longer than weekNames.
	 */
	int[] weekFlags;
	
	// timestamp
	long startTime;
	/**
	 * Last computed start and end in milliseconds: the display side (stored minus offset) after
	 * refreshViews, and the stored side (picked plus offset) after onActivityResult.
	 */
	long endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s1_select_time_layout);
		setTitle(R.string.set_time, R.color.white);
		setBackVisible(R.drawable.back_white, R.color.white);

		// refreshViews dereferences iftttInfo without a null check, so the starting intent must
		// carry this extra.
		iftttInfo = (S1CloudIftttInfo) getIntent().getSerializableExtra("INTENT_ACTION");
		weekNames = getResources().getStringArray(R.array.week_array);

		weeksLayout = (LinearLayout) findViewById(R.id.set_weeks_layout);
		timeLayout = (LinearLayout) findViewById(R.id.time_layout);
		delayLayout = (LinearLayout) findViewById(R.id.delay_layout);
		startTimeView = (TextView) findViewById(R.id.start_time);
		endTimeView = (TextView) findViewById(R.id.end_time);
		weeksView = (TextView) findViewById(R.id.weeks);
		delayView = (TextView) findViewById(R.id.delay_view);
		nextDayView = (TextView) findViewById(R.id.the_next_day_view);
		enableCheckBox = (CheckBox) findViewById(R.id.btn_time_enable);

		enableCheckBox.setOnCheckedChangeListener(new S1TimeCheckedChangeListener(this));
		timeLayout.setOnClickListener(new S1TimeSelectHourClickListener(this));
		weeksLayout.setOnClickListener(new S1TimeWeeksClickListener(this));
		delayLayout.setOnClickListener(new S1TimeDelayClickListener(this));
		setRightButtonOnClick(R.string.save, R.color.white, new S1TimeConfirmClickListener(this));

		refreshViews();
	}

	private void refreshViews() {
		// Only 1 counts as enabled; any other value hides the time and weekday rows.
		if (iftttInfo.getTimerEnable() == 1) {
			timeLayout.setVisibility(View.VISIBLE);
			weeksLayout.setVisibility(View.VISIBLE);
			enableCheckBox.setChecked(true);
		} else {
			timeLayout.setVisibility(View.GONE);
			weeksLayout.setVisibility(View.GONE);
			enableCheckBox.setChecked(false);
		}
		
		// With an offset of 3,600,000 ms a stored 08:00 shows as 07:00, and subtracting can move
		// the time into the previous day.
		startTime = AppHelper.getTodayTimeMillis(iftttInfo.getStartTimerHour(), iftttInfo.getStartTimerMin()) - RmtApplaction.lastScanTime;
		int begin_hour = AppHelper.getHour(startTime);
		int begin_min = AppHelper.getMinute(startTime);
		startTimeView.setText(AppHelper.formatTime(begin_hour, begin_min));
		
		endTime = AppHelper.getTodayTimeMillis(iftttInfo.getEndTimerHour(), iftttInfo.getEndTimerMin()) - RmtApplaction.lastScanTime;
		int end_hour = AppHelper.getHour(endTime);
		int end_min = AppHelper.getMinute(endTime);
		endTimeView.setText(AppHelper.formatTime(end_hour, end_min));

		// An end not later than the start means the window runs into the next day: 22:00 to 06:00
		// gives 1320 >= 360 and shows the marker, and equal times show it too.
		if (begin_hour * 60 + begin_min >= end_hour * 60 + end_min) {
			nextDayView.setVisibility(View.VISIBLE);
		} else {
			nextDayView.setVisibility(View.GONE);
		}

		// compareWeekday gets the unshifted and the shifted start, and its result rotates the
		// stored flags with shiftWeekLeft, the counterpart of the shiftWeekRight used when saving.
		weekFlags = AppHelper.shiftWeekLeft(iftttInfo.getWeek(), AppHelper.compareWeekday(AppHelper.getTodayTimeMillis(iftttInfo.getStartTimerHour(), iftttInfo.getStartTimerMin()), startTime));
		weeksView.setText(formatWeekdays(weekFlags));

		if (iftttInfo.getKeepEnable() == 1) {
			delayView.setText(getString(R.string.format_delay_time, iftttInfo.getKeepHour(), iftttInfo.getKeepMin()));
		} else {
			delayView.setText(R.string.more_set);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		// The picker returns "H:mm" strings in display terms; adding the offset turns them back
		// into stored hours and minutes, the inverse of refreshViews.
		if (requestCode == 1) {
			String start = data.getStringExtra("INTENT_START_TIME");
			String end = data.getStringExtra("INTENT_END_TIME");
			startTimeView.setText(start);
			endTimeView.setText(end);

			// A null extra or a string that does not split into two numbers ends the block
			// silently; fields already set keep their new values while the views already show the
			// new text.
			try {
				String[] startTimeStamp = start.split(":");
				startTime = AppHelper.getTodayTimeMillis(Integer.parseInt(startTimeStamp[0]), Integer.parseInt(startTimeStamp[1])) + RmtApplaction.lastScanTime;
				iftttInfo.setStartTimerHour(AppHelper.getHour(startTime));
				iftttInfo.setStartTimerMin(AppHelper.getMinute(startTime));
				String[] endTimeStamp = end.split(":");
				endTime = AppHelper.getTodayTimeMillis(Integer.parseInt(endTimeStamp[0]), Integer.parseInt(endTimeStamp[1])) + RmtApplaction.lastScanTime;
				iftttInfo.setEndTimerHour(AppHelper.getHour(endTime));
				iftttInfo.setEndTimerMin(AppHelper.getMinute(endTime));

				if (Integer.parseInt(startTimeStamp[0]) * 60 + Integer.parseInt(startTimeStamp[1]) >= Integer.parseInt(endTimeStamp[0])
							* 60 + Integer.parseInt(endTimeStamp[1])) {
					nextDayView.setVisibility(View.VISIBLE);
				} else {
					nextDayView.setVisibility(View.GONE);
				}

				// Here the day difference is taken between the shifted start and the current time,
				// and the display flags are rotated right into stored alignment.
				int week = AppHelper.compareWeekday(startTime, System.currentTimeMillis());
				iftttInfo.setWeek(AppHelper.shiftWeekRight(weekFlags, week));

			} catch (Exception e) {

			}
		} else if (requestCode == 2) {
			weekFlags = data.getIntArrayExtra("INTENT_ADD_TIMER");
			weeksView.setText(formatWeekdays(weekFlags));
			long storedStart = AppHelper.getTodayTimeMillis(iftttInfo.getStartTimerHour(), iftttInfo.getStartTimerMin());
			// preWeek repeats the shift refreshViews used for the stored start, so shiftWeekRight
			// can undo the display rotation of the newly picked flags.
			int preWeek = AppHelper.compareWeekday(storedStart, storedStart - RmtApplaction.lastScanTime);
			iftttInfo.setWeek(AppHelper.shiftWeekRight(data.getIntArrayExtra("INTENT_ADD_TIMER"), preWeek));
		} else if (requestCode == 3) {
			// The delay screen returns a whole rule object, which replaces the current one and is
			// redrawn.
			iftttInfo = (S1CloudIftttInfo) data.getSerializableExtra("INTENT_ACTION");
			refreshViews();
		}
	}

	/**
	 * Flags {1,0,1,0,0,0,0} give weekNames[0] and weekNames[2] joined by a comma with the trailing
	 * comma cut; no flag set gives the current-day text, all set the every-day text, and an empty
	 * array the current-day text because the empty check comes first.
	 */
	private String formatWeekdays(int[] weekflags) {
		StringBuffer sb = new StringBuffer();
		boolean everyDay = true;
		for (int i = 0; i < weekflags.length; i++) {
			if (weekflags[i] == 1) {
				sb.append(weekNames[i]).append(",");
			} else {
				everyDay = false;
			}
		}
		
		return TextUtils.isEmpty(sb) ? getString(R.string.excute_current_day) : everyDay ? getString(R.string.every_day) : sb.toString().substring(0, sb.toString().lastIndexOf(","));
	}
}
