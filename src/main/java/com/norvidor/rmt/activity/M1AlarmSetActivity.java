/*
 * Edits one alarm of the current device and sends the device's whole alarm list back over the JSON
 * socket accessor. onCreate takes the alarm, the list and the index from the intent, shifts the
 * stored time back by RmtApplaction.lastScanTime for display, and copies it into the hour and min
 * fields that refreshViews puts on the wheels. Weekday choices come back through onActivityResult
 * and a chosen source through onNewIntent, and each ends in refreshViews. saveAlarm reverses the
 * time shift, stores the alarm at its index, encodes every alarm as one string and sends the list
 * asynchronously under the "alarm-setting" command.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1AlarmInfo;
import com.norvidor.rmt.net.data.M1QueryAlarmResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.WheelView;

import java.util.List;

public class M1AlarmSetActivity extends TitleActivity {
	
	 /**
	  * The alarm being edited. After onCreate its hour and minute hold the shifted display time,
	  * not the time the device uses.
	  */
	 M1AlarmInfo alarmInfo;
	 List<M1AlarmInfo> alarmList;
	 /**
	  * Position of the edited alarm in alarmList, read from "INTENT_TYPE" with a default of 0;
	  * saveAlarm appends the alarm when this is at or past the end of the list.
	  */
	 int alarmIndex;
	 
	 /**
	  * Wheel values in display time; saveAlarm reads these, not alarmInfo's own hour and minute.
	  */
	 int hour;
	 int min;
	 
	 JSONScoketAccessor socketAccessor;
	 
	 
	
	private WheelView hourWheel;
	private WheelView minWheel;
	private RelativeLayout sourceLayout;
	private RelativeLayout weeksLayout;
	
	private TextView sourceText;
	private TextView weeksText;
	
	private CheckBox getUpModeCheck;
	
	private String[] weekNames;
	private String[] sourceNames;
	
	/**
	 * Adding lastScanTime undoes the subtraction made in onCreate, so an alarm saved without
	 * changes goes back with the time it arrived with.
	 */
	static void saveAlarm(M1AlarmSetActivity activity) {
		long time = AppHelper.getTodayTimeMillis(activity.hour, activity.min) + RmtApplaction.lastScanTime;
		
		activity.alarmInfo.setHour(AppHelper.getHour(time));
		activity.alarmInfo.setMin(AppHelper.getMinute(time));
		
		// Replaces the existing entry in place, or appends when the index points past the end,
		// which makes this both edit and add.
		if ( activity.alarmIndex < activity.alarmList.size() ) {
			activity.alarmList.set(activity.alarmIndex, activity.alarmInfo);
		} else {
			activity.alarmList.add(activity.alarmInfo);
		}
		
		activity.socketAccessor.setProgressMessage(R.string.saving);
		
		JSONScoketAccessor accessor = activity.socketAccessor;
		ManageDevice device = RmtApplaction.currentDevice;
		List<M1AlarmInfo> alarms = activity.alarmList;
		
		M1QueryAlarmResult result = new M1QueryAlarmResult();
		result.setCommand("alarm-setting");
		
		// each alarm is sent as enable-hour:min-weekmask(hex)-url-mode
		String[] alarmStrings = new String[alarms.size()];
		// Every alarm in the list is encoded and sent, not only the edited one.
		for (int i = 0; i < alarms.size(); i++) {
			M1AlarmInfo info = alarms.get(i);
			StringBuffer sb = new StringBuffer();
			sb.append(info.getEnable()).append("-");
			sb.append(info.getHour()).append(":").append(info.getMin()).append("-");
			int weekMask = 0;
			int repeat = 0;
			// Example: weeks {1,0,1,0,0,0,0} sets bits 0 and 2, giving mask 5 and repeat 1, so 5 |
			// 128 = 133 is sent as "85"; with no day selected the mask is sent as "0". Hour and
			// minute are appended unpadded, so 7:05 is sent as "7:5".
			for (int day = 0; day < 7; day++) {
				if ( info.getWeeks()[day] == 1 ) {
					weekMask |= 1 << day;
					repeat = 1;
				}
			}
			// bit 7 marks that at least one weekday is selected
			sb.append(Integer.toHexString(weekMask | repeat << 7)).append("-");
			sb.append(info.getUrl()).append("-");
			alarmStrings[i] = sb.append(info.getMode()).toString();
		}
		result.setMap(alarmStrings);
		
		// The reply is parsed as HttpBaseResult and passed to AlarmSaveCallback2, which is given
		// this activity.
		accessor.sendAsync(device, result, HttpBaseResult.class, new AlarmSaveCallback2(activity));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m1_alarm_set_layout);
		
		setTitle(R.string.add_alarm_clock);
		
		setBackVisible(R.drawable.m1_back, R.color.m1_orange);
		
		// A missing "INTENT_ACTION" extra means a new alarm and takes the branch below.
		alarmInfo = (M1AlarmInfo) getIntent().getParcelableExtra("INTENT_ACTION");
		
		alarmList = getIntent().getParcelableArrayListExtra("INTENT_LIST");
		
		alarmIndex = getIntent().getIntExtra("INTENT_TYPE", 0);
		
		weekNames = getResources().getStringArray(R.array.m1_week_array);
		
		
		sourceNames = getResources().getStringArray(R.array.m1_source_v71_array);
		
		// A new alarm starts enabled, on the first source, in mode 1, at the current time.
		if ( alarmInfo == null ) {
			
			alarmInfo = new M1AlarmInfo();
			
			alarmInfo.setEnable(1);
			alarmInfo.setUrl(M1Constat.SOURCE_ARRAY[0]);
			// Recycle is set only for new alarms; an alarm passed in keeps its own value.
			alarmInfo.setRecycle(1);
			alarmInfo.setMode(1);
			
			// The current hour and minute go through the same helpers as stored alarms, so both
			// branches give hour and minute in one form.
			long time = AppHelper.getTodayTimeMillis(AppHelper.getCurrentHour(), AppHelper.getCurrentMinute());
			
			alarmInfo.setHour(AppHelper.getHour(time));
			alarmInfo.setMin(AppHelper.getMinute(time));
			
		} else {
			// Subtracts the same offset that saveAlarm adds back.
			long time = AppHelper.getTodayTimeMillis(alarmInfo.getHour(), alarmInfo.getMin()) -  RmtApplaction.lastScanTime;
			
			alarmInfo.setHour(AppHelper.getHour(time));
			alarmInfo.setMin(AppHelper.getMinute(time));
		}
		
		hour = alarmInfo.getHour();
		min = alarmInfo.getMin();
		
		
		
		
		// Made before the save listener is attached, because saveAlarm sends through this
		// accessor.
		socketAccessor = new JSONScoketAccessor(this);
		
		hourWheel = (WheelView) findViewById(R.id.wheel_hour);
		minWheel = (WheelView) findViewById(R.id.wheel_min);
		
		sourceLayout = (RelativeLayout) findViewById(R.id.layout_source);
		weeksLayout = (RelativeLayout) findViewById(R.id.select_weeks_layout);
		
		sourceText = (TextView) findViewById(R.id.tv_source);
		weeksText = (TextView) findViewById(R.id.weeks);
		
		getUpModeCheck = (CheckBox) findViewById(R.id.btn_get_up_mode);
		
		sourceLayout.setOnClickListener(new AlarmSourceClickListener(this));
		weeksLayout.setOnClickListener(new AlarmWeekClickListener(this));
		
		hourWheel.setOnValueChangedListener(new AlarmHourPickerListener(this));
		minWheel.setOnValueChangedListener(new AlarmMinutePickerListener(this));
		getUpModeCheck.setOnCheckedChangeListener(new AlarmModeCheckListener(this));
		
		setRightButtonOnClick(R.string.save, R.color.m1_orange, new AlarmSaveClickListener(this));
		
		// Both adapters start at 0, so a wheel item index equals its value, which lets
		// refreshViews pass hour and min straight to setCurrentItem.
		hourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
		hourWheel.setCyclic(true);
		hourWheel.setVisibleItems(5);
		
		minWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
		minWheel.setCyclic(true);
		minWheel.setVisibleItems(5);
		
		
		// Runs after the adapters are set, so the wheels can be moved to the alarm's time.
		refreshViews();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a successful result replaces the weekday array from "INTENT_ADD_TIMER"; the request
		// code is not checked.
		if ( resultCode == RESULT_OK ) {
			
			int[] weeks = data.getIntArrayExtra("INTENT_ADD_TIMER");
			
			alarmInfo.setWeeks(weeks);
			
			refreshViews();
		}
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// A chosen source arrives as a new intent whose "INTENT_ACTION" extra holds the source
		// url.
		String url = intent.getStringExtra("INTENT_ACTION");
		
		alarmInfo.setUrl(url);
	
		refreshViews();
	}
	
	
	private void refreshViews() {
		
		hourWheel.setCurrentItem(hour);
		minWheel.setCurrentItem(min);
		
		
		String url = alarmInfo.getUrl();
		
		// A url that matches no entry in SOURCE_ARRAY falls back to the first name. sourceNames
		// must list names in the same order as SOURCE_ARRAY.
		int cursor = 0;

		for (int i = 0; i < M1Constat.SOURCE_ARRAY.length; i++) {
			if ( url.equals(M1Constat.SOURCE_ARRAY[i]) ) {
				cursor = i;
				break;
			}
		}
		
		sourceText.setText(sourceNames[cursor]);
		
		int[] weeks = alarmInfo.getWeeks();
		
		StringBuffer sb = new StringBuffer();
		
		// Example: all seven days set gives the every-day text. No days set leaves the buffer
		// empty and gives the run-once text. {1,0,1,0,0,0,0} gives weekNames[0] and weekNames[2]
		// joined by a comma, with the trailing comma cut by the substring.
		boolean isEvery = true;
		
		for (int i = 0; i < weeks.length; i++) {
			if ( weeks[i] == 1 ) {
				sb.append(weekNames[i]).append(",");
			} else {
				isEvery = false;
			}
		}
		
		weeksText.setText(TextUtils.isEmpty(sb) ? getString(R.string.run_one_time) : (isEvery ? getString(R.string.every_day): sb.toString().substring(0, sb.toString().lastIndexOf(","))));
		
		// The check box is ticked only for mode 1.
		getUpModeCheck.setChecked(alarmInfo.getMode() == 1 ? true : false);
	}
	
}
