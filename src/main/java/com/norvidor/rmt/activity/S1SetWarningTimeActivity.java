/*
 * Shows and edits the alarm notice period of the current S1 device. onCreate binds the views and
 * passes the activity to the switch, picker-row and save click handlers. It then asks the device
 * for the stored setting, giving WarningTimeLoadCallback the activity. alarmNoticeTime starts
 * null, and showWarningPeriod draws nothing until it is set. saveWarningPeriod writes the held
 * disable flag and period back to the device.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1AlarmNoticeTime;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;

/**
 * 安防报警提醒
 */
public class S1SetWarningTimeActivity extends TitleActivity {

	private RelativeLayout delayTimeLayout;
	Button warningTimeClose;
	
	TextView delayTimeView;
	/**
	 * Picker labels, filled in onCreate so that index i holds the text of i+1.
	 */
	String[]  delayTime = new String[120];
	
	ManageDevice device;
	DeviceDataSender sender;
	BLNetworkDataParse dataParser;
	/**
	 * Shared by showWarningPeriod, which skips all drawing while it is null, and
	 * saveWarningPeriod, which reads it with no null check.
	 */
	S1AlarmNoticeTime alarmNoticeTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 安防报警提醒
		setContentView(R.layout.s1_set_warning_time_layout);
		
		setBackVisible(R.drawable.back_white, R.color.white);
		setTitle(R.string.set_warning_time, R.color.white);
		sender = new DeviceDataSender();
		dataParser = BLNetworkDataParse.getInstance();
		device = RmtApplaction.currentDevice;
	
		// For example, i = 0 gives "1" and i = 119 gives "120".
		for (int i = 0; i < delayTime.length; i++) {
			delayTime[i] = (i+1)+"";
		}
		
		delayTimeLayout =  (RelativeLayout) findViewById(R.id.set_delay_time_layout);
		delayTimeView = (TextView) findViewById(R.id.delay_time_view);
		warningTimeClose = (Button) findViewById(R.id.btn_s1_warning_time);
		
		warningTimeClose.setOnClickListener(new WarningPeriodToggleClick(this));
		delayTimeLayout.setOnClickListener(new WarningPeriodPickClick(this));
		setRightButtonOnClick(R.string.save, R.color.white, new WarningPeriodSaveClick(this));
		// The read request is the last step, sent only after every view and listener is set up.
		sender.send(device, dataParser.s1GetAlarmNoticeTime(), new WarningTimeLoadCallback(
				this));
	}

	// 显示当前的报警提醒时长，0 表示关闭
	void showWarningPeriod() {
		if (alarmNoticeTime != null) {
			// A period of 0 is the off state: the switch shows off and the minute text is cleared.
			// Any other value, such as 5, turns the switch on and formats 5 through format_minute.
			if (alarmNoticeTime.getPeriod() != 0) {
				warningTimeClose.setBackgroundResource(R.drawable.switch_on);
				delayTimeView.setText(getString(R.string.format_minute,
						Integer.valueOf(alarmNoticeTime.getPeriod())));
			} else {
				warningTimeClose.setBackgroundResource(R.drawable.switch_off);
				delayTimeView.setText("");
			}
		}
	}

	// 将报警提醒设置发送到设备
	void saveWarningPeriod() {
		// alarmNoticeTime must be non-null here; its disable flag and period are sent exactly as
		// held, with no check in this method.
		sender.send(device, dataParser.s1SetAlarmNoticeTime(
				alarmNoticeTime.getDisable(), alarmNoticeTime.getPeriod()),
				new WarningTimeSaveCallback(this));
	}
	
}
