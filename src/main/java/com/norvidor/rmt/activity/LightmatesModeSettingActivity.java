/*
 * Edits the parameters of one of four timed light modes for a device and then either sends them to
 * the device or hands them on to a scene or rule screen. onCreate reads the mode code and device
 * from the intent, fills a wheel (for security a second one too) from a string array and the
 * stored mode info, and sets the switch images. buildModeData copies the wheel positions back into
 * that mode info and encodes it with BLLightmatesDataParser. saveMode then starts SendStateTask
 * outside scene mode, or calls startNextActivity, which picks the next screen from the
 * INTENT_SENSOR extra and finishes this one.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.bllightmatesdataparse.BLLightmatesDataParser;
import com.norvidor.bllightmatesdataparse.DelayModeInfo;
import com.norvidor.bllightmatesdataparse.HelpsleepModeInfo;
import com.norvidor.bllightmatesdataparse.PulseModeInfo;
import com.norvidor.bllightmatesdataparse.SecurityModeInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.LightmatesSceneContentWrapUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.view.ArrayWheelAdapter;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.WheelView;

public class LightmatesModeSettingActivity extends BaseActivity{

	Context			context = this;
	/**
	 * Read from INTENT_LIGHTMATE_SCENE in onCreate; decides which branch saveMode takes.
	 */
	boolean sceneMode = false;
	private TextView 		titleView, param1Label, timeTipView;
	private WheelView		timeWheel, lengthWheel;
	private RelativeLayout	param1Layout;
	private LinearLayout	lengthLayout, paramsLayout;
	private Button		    backButton, saveButton;
	/**
	 * One listener instance serves the back, save, switch and param1 buttons.
	 */
	private DelayedClickListener clickListener = new ModeSettingClickListener(LightmatesModeSettingActivity.this); 
	Button switchButton, param1Button;
	DelayModeInfo delayInfo;
	HelpsleepModeInfo helpSleepInfo;
	PulseModeInfo pulseInfo;
	SecurityModeInfo securityInfo;
	/**
	 * Mode code from the intent: 43 delay, 41 help-sleep, 39 security, 44 pulse; -1 when the extra
	 * is missing.
	 */
	volatile int mode;
	ManageDevice 	device;
	DeviceDataSender2 udpSender ;
	
	private DeviceOperator udpController;

	/**
	 * in scene mode, hand the mode data on to the next screen; otherwise send it to the device
	 */
	void saveMode(){
		// Arguments are evaluated left to right, so buildModeData writes the wheel values into the
		// info object before the LightmatesSceneContentWrapUnit call reads it.
		if(sceneMode){
			switch(mode){
			case 39:
				startNextActivity(getModeTitle(R.string.lightmates_scene_name_fmt_security), buildModeData(),
						LightmatesSceneContentWrapUnit.putSecurity(securityInfo));
				break;
			case 41:
				startNextActivity(getModeTitle(R.string.lightmates_scene_name_fmt_helpsleep), buildModeData(),
						LightmatesSceneContentWrapUnit.putHelpSleep(helpSleepInfo));
				break;
			case 43:
				startNextActivity(getModeTitle(R.string.lightmates_scene_name_fmt_delay), buildModeData(),
						LightmatesSceneContentWrapUnit.putDelay(delayInfo));
				break;
			case 44:
				startNextActivity(getModeTitle(R.string.lightmates_scene_name_fmt_pulse), buildModeData(),
						LightmatesSceneContentWrapUnit.putPulse(pulseInfo));
				break;
			}
		}else{
			// Outside scene mode the encoded settings go to the device through SendStateTask.
			new SendStateTask(this).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.lightmates_mode_settings_acitvity);
		
		mode = getIntent().getIntExtra("INTENT_LIGHTMATE_MODE", -1);
		device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
		// A missing device or mode extra leaves no mode to edit, so the screen closes before
		// touching any view.
		if(device == null || mode < 0){
			back();
			return;
		}
		 
		// Absent when opened from LightmatesActivity, which leaves it false.
		sceneMode = getIntent().getBooleanExtra("INTENT_LIGHTMATE_SCENE", false);
		udpController = new DeviceOperator(context, getHelper());
		// These fields refer to the mode info objects returned by the device's light state;
		// buildModeData writes the chosen wheel positions into them.
		delayInfo = device.getLightmatesInfo().delayModeInfo;
		helpSleepInfo = device.getLightmatesInfo().helpsleepModeInfo;
		pulseInfo = device.getLightmatesInfo().pulseModeInfo;
		securityInfo = device.getLightmatesInfo().securityModeInfo;
		
		udpSender = new DeviceDataSender2(RmtApplaction.networkUnit);
		titleView = (TextView) findViewById(R.id.title);
		param1Label = (TextView) findViewById(R.id.tv_param1);
		timeTipView = (TextView) findViewById(R.id.tv_wheel_time);
		timeWheel = (WheelView) findViewById(R.id.wv_time);
		lengthWheel = (WheelView) findViewById(R.id.wv_time_lenth);
		param1Layout = (RelativeLayout) findViewById(R.id.rl_param1);
		lengthLayout = (LinearLayout) findViewById(R.id.ll_time_lenth);
		paramsLayout = (LinearLayout) findViewById(R.id.ll_all_params);
		backButton = (Button) findViewById(R.id.btn_back);
		saveButton = (Button) findViewById(R.id.btn_save);
		switchButton = (Button) findViewById(R.id.bt_switch);
		param1Button = (Button) findViewById(R.id.bt_param1);
		
		backButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		switchButton.setOnClickListener(clickListener);
		param1Button.setOnClickListener(clickListener);
		
		// Cyclic wheels wrap from the last entry back to the first.
		timeWheel.setCyclic(true);
		lengthWheel.setCyclic(true);
		try{
		switch(mode){
			case 43:
				titleView.setText(R.string.lightmate_title_delay);
				timeTipView.setText(R.string.lightmates_tip_delay);
				param1Layout.setVisibility(View.GONE);
				lengthLayout.setVisibility(View.GONE);
				timeWheel.setAdapter(new ArrayWheelAdapter(getResources().getStringArray(R.array.lightmates_mode_delay)));
				timeWheel.setVisibleItems(3);
				// The stored value is used directly as a wheel index, so a sleepTime of 2 selects
				// the third string of the array.
				timeWheel.setCurrentItem(delayInfo.sleepTime);
				if(delayInfo.state == 1){
					switchButton.setBackgroundResource(R.drawable.switch_on);
					setParamsVisible(true);
				}
				else{
					switchButton.setBackgroundResource(R.drawable.switch_off);
					setParamsVisible(false);
				}
				
				break;
			case 41:
				titleView.setText(R.string.lightmate_title_helpsleep);
				timeTipView.setText(R.string.lightmates_tip_helpsleep);
				param1Label.setText(R.string.lightmates_param1_helpsleep);
				param1Layout.setVisibility(View.VISIBLE);
				lengthLayout.setVisibility(View.GONE);
				timeWheel.setAdapter(new ArrayWheelAdapter(getResources().getStringArray(R.array.lightmates_mode_helpsleep)));
				timeWheel.setVisibleItems(3);
				timeWheel.setCurrentItem(helpSleepInfo.sleepTime);
				if(helpSleepInfo.state == 1)
					switchButton.setBackgroundResource(R.drawable.switch_on);
				else
					switchButton.setBackgroundResource(R.drawable.switch_off);
				// For help-sleep the parameter block follows willOpenTinyLight, while the main
				// switch image alone follows state.
				if(helpSleepInfo.willOpenTinyLight==1){
					param1Button.setBackgroundResource(R.drawable.switch_on);
					setParamsVisible(true);
				}
				else{
					param1Button.setBackgroundResource(R.drawable.switch_off);
					setParamsVisible(false);
				}
				break;
			case 39:
				titleView.setText(R.string.lightmate_title_security);
				timeTipView.setText(R.string.lightmates_tip_security);
				param1Label.setText(R.string.lightmates_param1_security);
				param1Layout.setVisibility(View.VISIBLE);
				lengthLayout.setVisibility(View.VISIBLE);
				timeWheel.setAdapter(new ArrayWheelAdapter(getResources().getStringArray(R.array.lightmates_mode_security_time)));
				// The security start wheel shows five rows and the duration wheel three.
				timeWheel.setVisibleItems(5);
				timeWheel.setCurrentItem(securityInfo.startTime);
				lengthWheel.setAdapter(new ArrayWheelAdapter(getResources().getStringArray(R.array.lightmates_mode_security_time_lenth)));
				lengthWheel.setVisibleItems(3);
				lengthWheel.setCurrentItem(securityInfo.timeRang);
				if(securityInfo.state == 1){
					switchButton.setBackgroundResource(R.drawable.switch_on);
					setParamsVisible(true);
				}
				else{
					switchButton.setBackgroundResource(R.drawable.switch_off);
					setParamsVisible(false);
				}
				// The recycle flag sets only the param1 switch image and does not change any
				// visibility.
				if(securityInfo.recycle==1){
					param1Button.setBackgroundResource(R.drawable.switch_on);
				}
				else{
					param1Button.setBackgroundResource(R.drawable.switch_off);
				}
				
				break;
			case 44:
				titleView.setText(R.string.lightmate_title_pulse);
				timeTipView.setText(R.string.lightmates_tip_pulse);
				param1Layout.setVisibility(View.GONE);
				lengthLayout.setVisibility(View.GONE);
				timeWheel.setAdapter(new ArrayWheelAdapter(getResources().getStringArray(R.array.lightmates_mode_pulse)));
				timeWheel.setVisibleItems(3);
				timeWheel.setCurrentItem(pulseInfo.mode);
				if(pulseInfo.state == 1){
					switchButton.setBackgroundResource(R.drawable.switch_on);
					setParamsVisible(true);
				}
				else{
					switchButton.setBackgroundResource(R.drawable.switch_off);
					setParamsVisible(false);
				}
				break;
			}
		}catch(NullPointerException e){
			// A null met anywhere in the setup, such as a missing mode info object, ends here and
			// closes the screen.
			e.printStackTrace();
			back();
		}
		
	}
	void setParamsVisible(boolean visible) {
		if(visible == true){
			paramsLayout.setVisibility(View.VISIBLE);
		}else{
			paramsLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Stores each wheel index into the matching info field before encoding, for example a pulse
	 * wheel at index 1 sets pulseInfo.mode to 1; only wheel-driven fields are written. A mode code
	 * other than the four returns null.
	 */
	final byte[] buildModeData(){
		byte[] data = null;
		switch(mode){
		case 43:
			delayInfo.sleepTime =  timeWheel.getCurrentItem();
			data = BLLightmatesDataParser.setDelayMode(delayInfo);
			break;
		case 41:
			helpSleepInfo.sleepTime =  timeWheel.getCurrentItem();
			data = BLLightmatesDataParser.setHelpsleepMode(helpSleepInfo);
			break;
		case 39:
			securityInfo.startTime =  timeWheel.getCurrentItem();
			securityInfo.timeRang =  lengthWheel.getCurrentItem();
			data = BLLightmatesDataParser.setSecurityMode(securityInfo);
			break;
		case 44:
			pulseInfo.mode =  timeWheel.getCurrentItem();
			data = BLLightmatesDataParser.setPulseMode(pulseInfo);
			break;
		}
		return data;
	}
	/**
	 * The sensor extra defaults to DeviceType.A1 when absent, which leads to A1AddIFTTTActivity.
	 * Only the -1 branch adds the action value and the device id, for AddSceneActivity. This
	 * screen finishes after starting the next one.
	 */
	final void startNextActivity(String name, byte[] data, long action){
		int sensor = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
    	Intent intent = new Intent();
    	intent.putExtra("INTENT_CODE_DATA", data);
    	intent.putExtra("INTENT_DEVICE", device);
    	intent.putExtra("INTENT_NAME", name);
    	if (sensor == DeviceType.CAMERA) {
			intent.setClass(context, IPCSetIFTTTActivity.class);
		} else if (DeviceType.isSecureSerials(sensor)) {
			intent.setClass(context, S1SelectCommandActivity.class);
		} 
		else if(sensor == DeviceType.A1 || sensor == DeviceType.A1_SR1)
    	{
			intent.setClass(context, A1AddIFTTTActivity.class);

    	}
        else if(sensor == -1){
        	intent.putExtra("INTENT_ACTION", action);
        	intent.putExtra("INTENT_DEVICE_ID", device.getId());
			intent.setClass(context,AddSceneActivity.class);
		}
    	startActivity(intent);
		overridePendingTransition(R.anim.roll, R.anim.roll_down);
		this.finish();
	}
	private String getModeTitle(int arg){
		// Formats the given string resource with the device name as its argument.
		return getString(arg, device.getDeviceName());
	}
}
