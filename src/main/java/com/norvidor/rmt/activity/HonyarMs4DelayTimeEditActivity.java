/*
 * Lets the user edit a pair of delay times for one switch channel, an on delay and an off delay,
 * each with its own enable switch. onCreate titles the screen from the current device's type and
 * sub-device index. It then seeds the six hour, minute and second fields, either with 0:05:00
 * defaults or from the intent extras time1, time2, enable and time1status. Tapping either time
 * text opens a six-wheel dialog whose OK handler checks the values and writes them back into those
 * fields. refreshTimeViews redraws both texts from the fields and swaps the on and off labels when
 * time1Status is not 1.
 */
package com.norvidor.rmt.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DataCallback;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.view.WheelView;

public class HonyarMs4DelayTimeEditActivity extends TitleActivity{
	
	/**
	 * Read from RmtApplaction.currentDevice in onCreate; in this class it decides which channel
	 * name goes into the title.
	 */
	ManageDevice device;
	DeviceDataSender2 udpClient;
	BLHonyarDataParse dataParser;
	/**
	 * Delay times kept as separate parts; the dialogs offer hours 0 to 19 and minutes and seconds
	 * 0 to 59, and refreshTimeViews formats them for display.
	 */
	int onHour, onMinute, onSecond;
	int offHour, offMinute, offSecond;
	private TextView periodOnTimeText;
	private TextView periodOffTimeText;
	private TextView onTimeText;
	private TextView offTimeText;
	private ImageView refreshButton;
	/**
	 * Toggled together by the refresh image; unusedFlagOff starts as the inverse of unusedFlagOn
	 * and every tap keeps it that way.
	 */
	private boolean unusedFlagOn = true;
	private boolean unusedFlagOff = false;
	ImageView				periodOnEnableButton;//周期开启
	ImageView 				periodOffEnableButton;//周期关闭
	private TextView addTimerButton;
	private boolean addNew;
	/**
	 * 1 shows the first pair as on then off; any other value, stored as 0, swaps the on and off
	 * labels in refreshTimeViews.
	 */
	int time1Status = 1;
	
	/**
	 * Per-direction enable switches, both on by default; decoded from the enable bitmask when an
	 * existing entry is edited.
	 */
	boolean onEnabled = true;
	boolean offEnabled = true;
	
    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.honyar_ms4_delay_item_layout );
        this.setBackVisible();
        setTitleColor(getResources().getColor(R.color.white));
        device = RmtApplaction.currentDevice;
        udpClient = new DeviceDataSender2(RmtApplaction.networkUnit);
        dataParser = new BLHonyarDataParse();
        // A null current device makes getDeviceType throw, and the catch falls back to the generic
        // time-task title.
        try {
        	String subDevStr = "";
        	// Sub-device 0 to 3 maps to a channel name and 4 or 5 to the shared all-channels
        	// string; any other index leaves subDevStr empty in the title.
        	if( device.getDeviceType() == DeviceType.HONYAR_MS4 ) {
        		switch (device.getSubDevice()) {
        		case 0:
        			subDevStr = "S1";
        			break;
        		case 1:
        			subDevStr = "S2";
        			break;
        		case 2:
        			subDevStr = "S3";
        			break;
        		case 3:
        			subDevStr = "S4";
        			break;
        		case 4:
        		case 5:
        			subDevStr = getString(R.string.honyar_ms4_all);
        			break;

        		default:
        			break;
        		}
        	}else if (device.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
        		switch (device.getSubDevice()) {
        		case 0:
        			subDevStr = "K1";
        			break;
        		case 1:
        			subDevStr = "K2";
        			break;
        		case 2:
        			subDevStr = "K3";
        			break;
        		case 3:// 这个标识的是USB
        			subDevStr = "USB";
        			break;
        		case 4:
        		case 5:
        			subDevStr = getString(R.string.honyar_ms4_all);
        			break;

        		default:
        			break;
        		}
        	}
            setTitle(getString(R.string.honyar_ms4_timerlist_title, subDevStr));
        } catch (NullPointerException e) {
            setTitle(getString(R.string.time_task));
        }
        setTitleColor(getResources().getColor(R.color.white));
        // Defaults to true, so an intent without this extra opens in add mode with 0:05:00 times.
        addNew = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
        periodOnTimeText =  (TextView) findViewById(R.id.period_on_time_text);
        periodOffTimeText =  (TextView) findViewById(R.id.period_off_time_text);
        refreshButton = (ImageView) findViewById(R.id.item_refresh);
        periodOnEnableButton = (ImageView) this.findViewById( R.id.period_on_time_enable_button );
        periodOffEnableButton = (ImageView) this.findViewById( R.id.period_off_time_enable_button );
        onTimeText = (TextView) findViewById(R.id.on_time);
        offTimeText = (TextView) findViewById(R.id.off_time);
        addTimerButton = (TextView) findViewById(R.id.btn_add_timer);
        // Closes the screen without sending anything; saving goes through the title bar's right
        // button instead.
        addTimerButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HonyarMs4DelayTimeEditActivity.this.finish();
			}
		});
        // SaveDelayTimeClick builds the delay packet and sends it with DelayTimeSaveCallback3.
        setRightButtonOnClick(R.string.save, new SaveDelayTimeClick(this));
        
        
        
        // Each tap flips onEnabled and the switch image together, so the flag and the picture
        // always agree.
        periodOnEnableButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if( onEnabled ){
					periodOnEnableButton.setImageResource(R.drawable.switch_off);
					onEnabled = false;
				}else{
					periodOnEnableButton.setImageResource(R.drawable.switch_on);
					onEnabled = true;
				}
			}
		});
        
        periodOffEnableButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if( offEnabled ){
					periodOffEnableButton.setImageResource(R.drawable.switch_off);
					offEnabled = false;
				}else{
					periodOffEnableButton.setImageResource(R.drawable.switch_on);
					offEnabled = true;
				}
			}
		});
        // Flips unusedFlagOn, sets unusedFlagOff to its inverse and swaps the checkbox image to
        // match.
        refreshButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				unusedFlagOn = !unusedFlagOn;
				if( unusedFlagOn ) {
					refreshButton.setImageResource(R.drawable.checkbox_toggle);
					unusedFlagOff = false;
				}else{
					refreshButton.setImageResource(R.drawable.unchecked);
					unusedFlagOff = true;
				}
			}
		});
        // Opens a dialog whose first wheel row is preset from the on time and whose second row is
        // preset from the off time.
        periodOnTimeText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Builder builder = new Builder(HonyarMs4DelayTimeEditActivity.this);
				LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View view = inflate.inflate(R.layout.item_time_period, null);
				final WheelView hours1 = (WheelView) view.findViewById(R.id.hour1);
				final WheelView mins1 = (WheelView) view.findViewById(R.id.min1);
				final WheelView seconds1 = (WheelView) view.findViewById(R.id.sec1);
				final WheelView hours2 = (WheelView) view.findViewById(R.id.hour2);
				final WheelView mins2 = (WheelView) view.findViewById(R.id.min2);
				final WheelView seconds2 = (WheelView) view.findViewById(R.id.sec2);
				// Hour wheels range from 0 to 19; minute and second wheels range from 0 to 59.
				hours1.setData(0, 19, onHour);
				mins1.setData(0, 59, onMinute);
				seconds1.setData(0, 59, onSecond);
				hours2.setData(0, 19, offHour);
				mins2.setData(0, 59, offMinute);
				seconds2.setData(0, 59, offSecond);
				builder.setView(view);
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each row is totalled in seconds only to reject zero; for example, 0 h 0
						// min 0 s gives 0, which shows the invalid-time toast and returns before
						// any field is stored.
						int start_time = hours1.getCurrentItem() * 3600 + mins1.getCurrentItem() * 60 + seconds1.getCurrentItem();
						int end_time = hours2.getCurrentItem() * 3600 + mins2.getCurrentItem() * 60 + seconds2.getCurrentItem();
						if (start_time == 0) {
							AppHelper.showToast(HonyarMs4DelayTimeEditActivity.this, R.string.muneffective_time);
							return;
						}
						if (end_time == 0) {
							AppHelper.showToast(HonyarMs4DelayTimeEditActivity.this, R.string.muneffective_time);
							return;
						}
						// Row one of the dialog is stored as the on time and row two as the off
						// time, as they were preset, whatever time1Status is.
						if(time1Status == 1){
							onHour = hours1.getCurrentItem();
							onMinute = mins1.getCurrentItem();
							onSecond = seconds1.getCurrentItem();
							offHour = hours2.getCurrentItem();
							offMinute = mins2.getCurrentItem();
							offSecond = seconds2.getCurrentItem();
							refreshTimeViews();
						}else{
							offHour = hours2.getCurrentItem();
							offMinute = mins2.getCurrentItem();
							offSecond = seconds2.getCurrentItem();
							onHour = hours1.getCurrentItem();
							onMinute = mins1.getCurrentItem();
							onSecond = seconds1.getCurrentItem();
							refreshTimeViews();
						}
						dialog.dismiss();
					}

				});
				AlertDialog timeDialog = builder.create();
				timeDialog.setTitle(R.string.add_period);
				timeDialog.show();
			}
		});
        
        // Same dialog as above but with the rows reversed: row one is preset from the off time and
        // row two from the on time, and OK stores them back the same way round.
        periodOffTimeText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Builder builder = new Builder(HonyarMs4DelayTimeEditActivity.this);
				LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View view = inflate.inflate(R.layout.item_time_period, null);
				final WheelView hours1 = (WheelView) view.findViewById(R.id.hour1);
				final WheelView mins1 = (WheelView) view.findViewById(R.id.min1);
				final WheelView seconds1 = (WheelView) view.findViewById(R.id.sec1);
				final WheelView hours2 = (WheelView) view.findViewById(R.id.hour2);
				final WheelView mins2 = (WheelView) view.findViewById(R.id.min2);
				final WheelView seconds2 = (WheelView) view.findViewById(R.id.sec2);
				hours1.setData(0, 19, offHour);
				mins1.setData(0, 59, offMinute);
				seconds1.setData(0, 59, offSecond);
				hours2.setData(0, 19, onHour);
				mins2.setData(0, 59, onMinute);
				seconds2.setData(0, 59, onSecond);
				builder.setView(view);
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						int start_time = hours1.getCurrentItem() * 3600 + mins1.getCurrentItem() * 60 + seconds1.getCurrentItem();
						int end_time = hours2.getCurrentItem() * 3600 + mins2.getCurrentItem() * 60 + seconds2.getCurrentItem();
						if (start_time == 0) {
							AppHelper.showToast(HonyarMs4DelayTimeEditActivity.this, R.string.muneffective_time);
							return;
						}
						if (end_time == 0) {
							AppHelper.showToast(HonyarMs4DelayTimeEditActivity.this, R.string.muneffective_time);
							return;
						}
						// Both branches store row two as the on time and row one as the off time;
						// only the order of assignment differs.
						if(time1Status == 1){
							onHour = hours2.getCurrentItem();
							onMinute = mins2.getCurrentItem();
							onSecond = seconds2.getCurrentItem();
							offHour = hours1.getCurrentItem();
							offMinute = mins1.getCurrentItem();
							offSecond = seconds1.getCurrentItem();
							refreshTimeViews();
						}else{
							offHour = hours1.getCurrentItem();
							offMinute = mins1.getCurrentItem();
							offSecond = seconds1.getCurrentItem();
							onHour = hours2.getCurrentItem();
							onMinute = mins2.getCurrentItem();
							onSecond = seconds2.getCurrentItem();
							refreshTimeViews();
						}
						dialog.dismiss();
					}

				});
				AlertDialog timeDialog = builder.create();
				timeDialog.setTitle(R.string.add_period);
				timeDialog.show();
			}
		});
        // Add mode: both delays start at 0 h 5 min 0 s, the same 300 seconds used as the default
        // for the time1 and time2 extras.
        if( addNew ){
        	onHour = 0;
			onMinute = 5;
			onSecond = 0;
			offHour = 0;
			offMinute = 5;
			offSecond = 0;
			refreshTimeViews();
        }else{
        	// time1 and time2 arrive as total seconds for the on and off delays.
        	int time1 = getIntent().getIntExtra("time1", 300);
			int time2 = getIntent().getIntExtra("time2", 300);
			int enable = getIntent().getIntExtra("enable", 0x3);
			// This local hides the field; any time1status other than 1 is normalised to 0 in the
			// field.
			int time1Status = getIntent().getIntExtra("time1status", 1);
			if(time1Status == 1){
				this.time1Status   = 1;
			}else{
				this.time1Status   = 0;
			}
			// enable is a bitmask in which 0x1 enables on, 0x2 enables off and 0x3 enables both;
			// any other value, including 0, disables both.
			if(enable == 0x3){
				onEnabled = true;
				offEnabled = true;
				periodOnEnableButton.setImageResource(R.drawable.switch_on);
				periodOffEnableButton.setImageResource(R.drawable.switch_on);
			}else if(enable == 0x1){
				onEnabled = true;
				offEnabled = false;
				periodOnEnableButton.setImageResource(R.drawable.switch_on);
				periodOffEnableButton.setImageResource(R.drawable.switch_off);
			}else if(enable == 0x2){
				onEnabled = false;
				offEnabled = true;
				periodOnEnableButton.setImageResource(R.drawable.switch_off);
				periodOffEnableButton.setImageResource(R.drawable.switch_on);
			}else{
				onEnabled = false;
				offEnabled = false;
				periodOnEnableButton.setImageResource(R.drawable.switch_off);
				periodOffEnableButton.setImageResource(R.drawable.switch_off);
			}
			// Splits total seconds into hours, minutes and seconds; for example, 3725 gives
			// 3725/3600 = 1 h, (3725/60)%60 = 62%60 = 2 min and 3725%60 = 5 s.
			onHour = time1/3600;
			onMinute = (time1/60)%60;
			onSecond = time1%60;
			offHour = time2/3600;
			offMinute = (time2/60)%60;
			offSecond = time2%60;
			refreshTimeViews();
        }
    }
    /**
     * Redraws both time texts from the six fields, so it must run after onCreate has bound the
     * views. When time1Status is 1, the first text shows the on fields under the time-on title.
     * Otherwise, the same on fields appear under the delay-off title and the two labels swap.
     */
    public final void refreshTimeViews() {
		if(time1Status == 1){
			onTimeText.setText(R.string.honyar_ms4_scene_item_on);
			offTimeText.setText(R.string.honyar_ms4_scene_item_off);
			periodOnTimeText.setText(String.format(getString(R.string.honyar_ms4_title_time_on_task), formatTime(onHour, onMinute, onSecond)));
			periodOffTimeText.setText(String.format(getString(R.string.honyar_ms4_title_delay_off_task), formatTime(offHour, offMinute, offSecond)));
		}else{
			onTimeText.setText(R.string.honyar_ms4_scene_item_off);
			offTimeText.setText(R.string.honyar_ms4_scene_item_on);
			periodOnTimeText.setText(String.format(getString(R.string.honyar_ms4_title_delay_off_task), formatTime(onHour, onMinute, onSecond)));
			periodOffTimeText.setText(String.format(getString(R.string.honyar_ms4_title_time_on_task), formatTime(offHour, offMinute, offSecond)));
		}
		
	}
    
    /**
	 * 描述：格式化时间
	 */
	private String formatTime(int hour, int min, int sec) {
		// Pads each part to two digits, so (1, 2, 5) passes "01", "02" and "05" into the
		// format_delay_time2 string.
		String strTime = getString(R.string.format_delay_time2, String.format("%02d", hour), String.format("%02d", min),
				String.format("%02d", sec));

		return strTime;
	}
    
    
    @Override
    public void onResume(){
        super.onResume();
    }
    
    @Override
    public void onPause(){
        super.onPause();
    }
    
}
