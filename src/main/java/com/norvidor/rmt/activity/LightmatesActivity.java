/*
 * Drives a control screen for one light device: it takes the current device from the application,
 * shows its stored light state, and turns button taps, slider releases and color picks into
 * command bytes built by BLLightmatesDataParser and sent over UDP through DeviceDataSender2.
 * onResume loads the device and its LightStateInfo, then refreshViews paints buttons and sliders
 * from that state, so the handlers that read the state rely on onResume having run first. Four
 * mode buttons send nothing here; they open LightmatesModeSettingActivity with a mode code and the
 * device. Leaving through back() writes the device back to the application's current-device slot.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norvidor.bllightmatesdataparse.BLLightmatesDataParser;
import com.norvidor.bllightmatesdataparse.LightStateInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.view.LightmatesColorPickerView;

public class LightmatesActivity extends TitleActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener,
																 LightmatesColorPickerView.ColorChangedListener,LightmatesColorPickerView.InitFinishListener{
	
	Context	 		  context 			= this;
	private LightmatesColorPickerView colorPicker;
	private Button tinyLampButton,headLampButton,colorLampButton,pulseButton,
		   softButton,lifeButton,readButton,cinemaButton,delayButton,helpSleepButton,securityButton;
	
	ManageDevice device;
	/**
	 * Set in onResume from the device; refreshViews and onStopTrackingTouch read it, so it is null
	 * until onResume has run.
	 */
	LightStateInfo lightState;
	

	DeviceOperator udpController;

	private DeviceDataSender2 udpSender;
	private LinearLayout modesLayout;
	private SeekBar lightSeekBar ;
	private SeekBar temSeekBar;
	/**
	 * While true, sendData drops outgoing commands instead of queueing them; declared volatile, so
	 * a change made on another thread is visible to sendData.
	 */
	volatile boolean busy = false;
	
	/**
	 * ask the device for its current state
	 */
	void refreshDeviceState(){
		// The reply goes to a DeviceSelectedCallback that holds this activity; this method returns
		// without waiting for it.
		udpController.refreshLightmates(device, new DeviceSelectedCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lightmates_layout);
		setBackVisible();
		setTitleColor (getResources().getColor (R.color.switch_title_color));
		device = RmtApplaction.currentDevice;
		// Without a current device there is nothing to control, so the screen goes to the home
		// page and closes before any view or sender is set up.
		if(device==null){
			AppHelper.startActivity(LightmatesActivity.this, HomePageActivity.class);
			finish();
		}else{
			udpController = new DeviceOperator(context, getHelper());
			udpSender = new DeviceDataSender2(RmtApplaction.networkUnit);
			tinyLampButton = (Button)findViewById(R.id.bt_tiny_lamp);
			headLampButton = (Button)findViewById(R.id.bt_head_lamp);
			colorLampButton = (Button)findViewById(R.id.bt_color_lamp);
			lightSeekBar = (SeekBar)findViewById(R.id.sb_light);
			temSeekBar = (SeekBar)findViewById(R.id.sb_tem);
			colorPicker = (LightmatesColorPickerView)findViewById(R.id.cp_sl);
			modesLayout = (LinearLayout)findViewById(R.id.ll_lightmates_modes);
			
			softButton = (Button)findViewById(R.id.bt_soft);
			lifeButton = (Button)findViewById(R.id.bt_life);
			readButton = (Button)findViewById(R.id.bt_read);
			cinemaButton = (Button)findViewById(R.id.bt_cinema);
			delayButton = (Button)findViewById(R.id.bt_delay);
			helpSleepButton = (Button)findViewById(R.id.bt_helpsleep);
			securityButton = (Button)findViewById(R.id.bt_security);
			pulseButton = (Button)findViewById(R.id.bt_pulse);
			
			
			setSettingButtonOnclick(new SettingsOpenClick(this)) ;
			tinyLampButton.setOnClickListener(this);
			headLampButton.setOnClickListener(this);
			colorLampButton.setOnClickListener(this);
			lightSeekBar.setOnSeekBarChangeListener(this);
			temSeekBar.setOnSeekBarChangeListener(this);
	        
			colorPicker.setOnColorChangedListener(this);
			colorPicker.setonInitFinishListener(this);
			
			softButton.setOnClickListener(this);
			lifeButton.setOnClickListener(this);
			readButton.setOnClickListener(this);
			cinemaButton.setOnClickListener(this);
			delayButton.setOnClickListener(this);
			helpSleepButton.setOnClickListener(this);
			securityButton.setOnClickListener(this);
			pulseButton.setOnClickListener(this);
		}
		
	}
	
	@Override
	public void onClick(View view){
		// Lamp buttons and the simple modes send one command code at once; the four modes with
		// parameters open the settings screen instead, passing the code that
		// LightmatesModeSettingActivity switches on there (43 delay, 41 help-sleep, 39 security,
		// 44 pulse).
		switch(view.getId()){
		case R.id.bt_tiny_lamp:
			sendData(BLLightmatesDataParser.sendCmd(34));
			break;
		case R.id.bt_head_lamp:
			sendData(BLLightmatesDataParser.sendCmd(32));
			break;
		case R.id.bt_color_lamp:
			sendData(BLLightmatesDataParser.sendCmd(33));
			break;
			
		case R.id.bt_soft:
			sendData(BLLightmatesDataParser.sendCmd(36));
			break;
		case R.id.bt_life:
			sendData(BLLightmatesDataParser.sendCmd(37));
			break;
		case R.id.bt_read:
			sendData(BLLightmatesDataParser.sendCmd(35));
			break;
		case R.id.bt_cinema:
			sendData(BLLightmatesDataParser.sendCmd(40));
			break;
		case R.id.bt_delay:
			openModeSetting(43);
			break;
		case R.id.bt_helpsleep:
			openModeSetting(41);
			break;
		case R.id.bt_security:
			openModeSetting(39);
			break;
		case R.id.bt_pulse:
			openModeSetting(44);
			break;
			
		}
		
		
	}
	/**
	 * The extra keys must match those read in LightmatesModeSettingActivity.onCreate; no scene
	 * flag is put, so that screen runs in its non-scene branch and sends the settings to the
	 * device on save.
	 */
	private void openModeSetting(int mode){
		Intent intent = new Intent();
    	intent.setClass(context,LightmatesModeSettingActivity.class);
    	intent.putExtra("INTENT_LIGHTMATE_MODE", mode);
    	intent.putExtra("INTENT_DEVICE", device);
    	startActivity(intent);
    	
		// Called right after startActivity so the transition applies to this launch.
		overridePendingTransition(R.anim.roll_up, R.anim.roll);

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Progress lies in 0–100 because onResume sets both maxima to 100.
		int value = seekBar.getProgress();
		switch(seekBar.getId()){
		case R.id.sb_light:
			// The command is sent only while the main light is on; a release with the light off
			// sends nothing.
			if(lightState.mainState == 1)
			sendData(BLLightmatesDataParser.setMainLight(value));
			
			break;
		case R.id.sb_tem:
			// The temperature slider runs opposite to the stored value: a release at 70 sends 100
			// − 70 = 30, matching refreshViews, which shows a stored 30 at position 70.
			if(lightState.mainState == 1)
			sendData(BLLightmatesDataParser.setMainTem(100-value));
			
			break;
			
		}
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The device is read again each time the screen comes forward, so the view follows
		// whatever device is current then; if none, it leaves for home as onCreate does.
		device = RmtApplaction.currentDevice;
		if(device==null){
			AppHelper.startActivity(LightmatesActivity.this, HomePageActivity.class);
			finish();
		}else{
			// Must be set before refreshViews below, which reads it.
			lightState = device.getLightmatesInfo();
			// Only LIGHTMATES_A changes the layout, showing the mode row and hiding the color lamp
			// and picker; other types keep the layout's own visibility.
			switch(device.getDeviceType()){
				case DeviceType.LIGHTMATES_A:
					colorLampButton.setVisibility(View.INVISIBLE);
					modesLayout.setVisibility(View.VISIBLE);
					colorPicker.setVisibility(View.GONE);
					break;
			}
			setTitle(device.getDeviceName());
			// Both maxima are set before refreshViews writes positions, so displayed and sent
			// values share the 0–100 range.
			lightSeekBar.setMax(100);
			temSeekBar.setMax(100);
			refreshViews();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Paints every control from lightState; each flag counts as on only when it equals 1. Slider
	 * positions are written only while the main light is on; otherwise the sliders keep their last
	 * positions and are shown disabled.
	 */
	final void refreshViews(){
		if(lightState.mainState == 1){
			headLampButton.setBackgroundResource(R.drawable.honyar_sl_power_on_selector);
			lightSeekBar.setProgress(lightState.mainLight);
			temSeekBar.setProgress(100-lightState.mainTem);
			setSeekBarsEnabled(true);
		}
		else {
			headLampButton.setBackgroundResource(R.drawable.honyar_sl_power_off_selector);
			setSeekBarsEnabled(false);
		}
		
		if(lightState.tinyState==1)
			tinyLampButton.setBackgroundResource(R.drawable.mini_light_power_on_selector);
		else
			tinyLampButton.setBackgroundResource(R.drawable.mini_light_power_off_selector);
		
		// Each mode button text turns green when its mode state is 1 and returns to the default
		// color otherwise.
		if(lightState.lifeModeState==1){
			lifeButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		}else{
			lifeButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}
		if(lightState.readModeState==1){
			readButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		}else{
			readButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}
		if(lightState.cinemaModeState==1){
			cinemaButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		}else{
			cinemaButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}
		if(lightState.softModeState==1){
			softButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		}else{
			softButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}
		// The four parameter modes keep their state inside their own info objects rather than as
		// plain flags on lightState.
		if(lightState.delayModeInfo.state==1){
			delayButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		}else{
			delayButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}
		if(lightState.helpsleepModeInfo.state==1){
			helpSleepButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		}else{
			helpSleepButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}
		if(lightState.securityModeInfo.state==1){
			securityButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		}else{
			securityButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}
		if(lightState.pulseModeInfo.state==1){
			pulseButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		}else{
			pulseButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}
	}
	/**
	 * set the light and temperature seek bars whether enabled
	 * @param enabled
	 */
	private void setSeekBarsEnabled(boolean enabled){
		// Acts only when the request agrees with mainState: enabled=false needs mainState 0 and
		// enabled=true needs 1; any other pairing, such as enabled=true with mainState 0, changes
		// nothing. Each new progress drawable takes the old one's bounds so it draws at the same
		// size, and each thumb is sized to its intrinsic width and height.
		if(enabled == false && lightState.mainState == 0){
		Drawable progressBarOff = getResources().getDrawable(R.drawable.seekbar_light_off);
		Drawable tumOnDrawable = getResources().getDrawable(R.drawable.seekbar_dot_off);
		progressBarOff.setBounds(temSeekBar.getProgressDrawable().getBounds());
		temSeekBar.setProgressDrawable(progressBarOff);  
        tumOnDrawable.setBounds(new Rect(0, 0, tumOnDrawable.getIntrinsicWidth(), tumOnDrawable.getIntrinsicHeight()));  
        temSeekBar.setThumb(tumOnDrawable);
        temSeekBar.setEnabled(false);
        
        // The light bar gets its own drawables, fetched separately from those given to the
        // temperature bar.
        Drawable progressBarOff2 = getResources().getDrawable(R.drawable.seekbar_light_off);
		Drawable tumOnDrawable2 = getResources().getDrawable(R.drawable.seekbar_dot_off);
		progressBarOff2.setBounds(lightSeekBar.getProgressDrawable().getBounds());
		lightSeekBar.setProgressDrawable(progressBarOff2);  
        tumOnDrawable2.setBounds(new Rect(0, 0, tumOnDrawable2.getIntrinsicWidth(), tumOnDrawable2.getIntrinsicHeight()));  
        lightSeekBar.setThumb(tumOnDrawable2);
        lightSeekBar.setEnabled(false);
		}
		else if(enabled == true && lightState.mainState == 1){
			// When on, the temperature bar uses the seekbar_tem track and the light bar
			// seekbar_light_on; when off, both use seekbar_light_off.
			Drawable progressBarOn = getResources().getDrawable(R.drawable.seekbar_tem);
			Drawable tumOnDrawable = getResources().getDrawable(R.drawable.seekbar_dot_on);
			progressBarOn.setBounds(temSeekBar.getProgressDrawable().getBounds());
			temSeekBar.setProgressDrawable(progressBarOn);  
	        tumOnDrawable.setBounds(new Rect(0, 0, tumOnDrawable.getIntrinsicWidth(), tumOnDrawable.getIntrinsicHeight()));  
	        temSeekBar.setThumb(tumOnDrawable);
	        temSeekBar.setEnabled(true);

	        Drawable progressBarOn2 = getResources().getDrawable(R.drawable.seekbar_light_on);
			Drawable tumOnDrawable2 = getResources().getDrawable(R.drawable.seekbar_dot_on);
			progressBarOn2.setBounds(lightSeekBar.getProgressDrawable().getBounds());
			lightSeekBar.setProgressDrawable(progressBarOn2);  
	        tumOnDrawable2.setBounds(new Rect(0, 0, tumOnDrawable2.getIntrinsicWidth(), tumOnDrawable2.getIntrinsicHeight()));  
	        lightSeekBar.setThumb(tumOnDrawable2);
	        lightSeekBar.setEnabled(true);
		}
	}
	
	private void sendData(byte[] data){
		if(!busy){
			// Each send carries a SendResultCallback holding this activity.
			udpSender.sendData(device, data, new SendResultCallback(LightmatesActivity.this));
		}
	}
	@Override
	public void back() {
		// Stores the device back before leaving so the next screen finds the same current device.
		RmtApplaction.currentDevice = device;
		super.back();
	}
	@Override
	public final void onInitFinish() {
		// The color picker reports that it has finished setting up, and the views are painted
		// again from lightState.
		refreshViews();
	}
	@Override
	public final void onColorChanged(int r, int g, int b) {
		// Logs the picked components, then sends them as one color command.
		Log.e("lightdev", "("+r+","+g+","+b+")");
		sendData(BLLightmatesDataParser.setColor(r, g, b));
	}

}
