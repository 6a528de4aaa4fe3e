/*
 * Lets the user set a start and an end time as "HH:mm" text with hour and minute wheels. The
 * initial times come from the intent, and the wheels start at the start time. Wheel changes,
 * layout taps and the save button are handled by separate listener classes built with this
 * activity. checkTime rejects an out-of-order pair when the intent action is 2.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.WheelView;

public class SelectHourActivity extends TitleActivity {

	LinearLayout startTimeLayout;
	
	LinearLayout endTimeLayout;
	
	WheelView hourWheel;
	
	WheelView minuteWheel;
	
	TextView startTimeView;
	
	TextView endTimeView;
	
	private String startTime;
	
	private String endTime;
	
	boolean enabled = true;
	
	/**
	 * Zero-pads both parts: formatTime(7, 5) gives "07:05".
	 */
	static String formatTime(int hour, int minute) {
		return String.format("%02d:%02d", Integer.valueOf(hour), Integer.valueOf(minute));
	}
	
	// for action 2 the start time has to be before the end time
	boolean checkTime(String start, String end) {
		// Both strings must be "HH:mm"; other shapes throw. Example: start "08:30" is 510 minutes
		// and end "08:00" is 480, so the pair is rejected with a toast, and equal times are
		// rejected too. Any other action accepts every pair.
		if (getIntent().getIntExtra("INTENT_ACTION", 0) == 2) {
			String[] startParts = start.split(":");
			String[] endParts = end.split(":");
			int startMinutes = Integer.parseInt(startParts[1]) + Integer.parseInt(startParts[0]) * 60;
			int endHourMinutes = Integer.parseInt(endParts[0]) * 60;
			if (startMinutes >= Integer.parseInt(endParts[1]) + endHourMinutes) {
				AppHelper.showToast(this, R.string.error_time_set);
				return false;
			}
		}
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_select_time_layout);
		
		setBackVisible();
		setTitle(R.string.set_time);
		
		this.startTime = getIntent().getStringExtra("INTENT_START_TIME");
		this.endTime = getIntent().getStringExtra("INTENT_END_TIME");
		
		this.startTimeLayout = (LinearLayout) findViewById(R.id.set_start_time_layout);
		this.endTimeLayout = (LinearLayout) findViewById(R.id.set_end_time_layout);
		this.startTimeView = (TextView) findViewById(R.id.start_time);
		this.endTimeView = (TextView) findViewById(R.id.end_time);
		this.hourWheel = (WheelView) findViewById(R.id.wheel_hour);
		this.minuteWheel = (WheelView) findViewById(R.id.wheel_min);

		this.startTimeLayout.setOnClickListener(new SelectHourStartClickListener(this));
		this.endTimeLayout.setOnClickListener(new SelectHourEndClickListener(this));
		
		this.hourWheel.addChangingListener(new SelectHourWheelListener(this));
		this.minuteWheel.addChangingListener(new SelectHourWheelCallback(this));
		
		setRightButtonOnClick(R.string.save,  new SelectHourConfirmClickListener(this));
		
		// The wheels cover 0 to 23 and 0 to 59, wrap around, and show five rows each.
		hourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
		minuteWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
		hourWheel.setCyclic(true);
		minuteWheel.setCyclic(true);
		hourWheel.setLabel(getString(R.string.alert_hour));
		minuteWheel.setLabel(getString(R.string.alert_min));

		hourWheel.setVisibleItems(5);
		minuteWheel.setVisibleItems(5);
		
		startTimeView.setText(startTime);
		endTimeView.setText(endTime);
				
		// A missing or malformed start time is caught and logged, which leaves the wheels at their
		// default item.
		try {
			String [] temp = startTime.split(":");
			hourWheel.setCurrentItem(Integer.parseInt(temp[0]));
			minuteWheel.setCurrentItem(Integer.parseInt(temp[1]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
