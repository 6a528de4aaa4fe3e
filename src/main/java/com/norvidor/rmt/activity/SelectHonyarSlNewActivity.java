/*
 * Edits a lamp configuration held in the device's HonyarSlconfig: brightness, colour temperature,
 * colour position and saturation. Slider drags, colour-picker moves and six preset images write
 * into honyarConfig. syncControls copies the config back into the widgets after a preset, and once
 * the colour picker reports it is ready. Which panels show depends on the device type, and
 * showControls can hide them. Colour temperature is stored inverted against its slider, as tem =
 * 202 - progress.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarSlconfig;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.HonyarColorPickerView;

public class SelectHonyarSlNewActivity extends BaseActivity 
	implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
	HonyarColorPickerView.ColorChangedListener, HonyarColorPickerView.InitFinishListener {

	private Context context = this;
	
	private final String className = getClass().getName();
	
	Button tinySwitch;
	
	Button headSwitch;
	
	Button colorSwitch;
	
	private SeekBar lightSeekBar;
	
	private SeekBar temSeekBar;
	
	private HonyarColorPickerView colorPicker;
	
	private ImageView presetImage0;
	
	private ImageView presetImage1;
	
	private ImageView presetImage2;
	
	private ImageView presetImage3;
	
	private ImageView presetImage4;
	
	private ImageView presetImage5;
	
	private RelativeLayout tinyLayout;
	
	private RelativeLayout headLayout;
	
	private RelativeLayout colorLayout;
	
	LinearLayout lightLayout;
	
	LinearLayout temLayout;
	
	LinearLayout colorPanel;
	
	LinearLayout shortcutLayout;
	
	private Button saveButton;
	
	private Button backButton;
	
	private TextView titleView;
	
	int sensorType;
	
	ManageDevice device;
	
	HonyarSlconfig honyarConfig;
	
	BLHonyarDataParse dataParser;
	
	boolean lightEnabled = true;
	
	boolean temEnabled = true;
	
	boolean colorEnabled = true;
	
	private DelayedClickListener clickListener = new SelectHonyarSlNewClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_honyar_sl_new_layout);
		
		device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
		// Edits go into the config object returned by the device. The save, back and switch
		// buttons all share clickListener.
		honyarConfig = device.getHonyarSlconfig();
		dataParser = new BLHonyarDataParse();
		  
		sensorType = this.getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
		
		lightSeekBar = (SeekBar) findViewById(R.id.sb_light);
		temSeekBar = (SeekBar) findViewById(R.id.sb_tem);
		colorPicker = (HonyarColorPickerView) findViewById(R.id.cp_sl);
		presetImage0 = (ImageView) findViewById(R.id.iv_a_0);
		presetImage1 = (ImageView) findViewById(R.id.iv_a_1);
		presetImage2 = (ImageView) findViewById(R.id.iv_a_2);
		presetImage3 = (ImageView) findViewById(R.id.iv_a_3);
		presetImage4 = (ImageView) findViewById(R.id.iv_a_4);
		presetImage5 = (ImageView) findViewById(R.id.iv_a_5);
		tinySwitch = (Button) findViewById(R.id.btn_tiny_switch);
		headSwitch = (Button) findViewById(R.id.btn_head_switch);
		colorSwitch = (Button) findViewById(R.id.btn_color_switch);
		lightLayout = (LinearLayout) findViewById(R.id.sl_ll_light);
		colorPanel = (LinearLayout) findViewById(R.id.sl_ll_color);
		temLayout = (LinearLayout) findViewById(R.id.sl_ll_tem);
		shortcutLayout = (LinearLayout) findViewById(R.id.sl_ll_shortcut);
		tinyLayout = (RelativeLayout) findViewById(R.id.sl_rl_tiny);
		headLayout = (RelativeLayout) findViewById(R.id.sl_rl_head);
		colorLayout = (RelativeLayout) findViewById(R.id.sl_rl_color);
		saveButton = (Button) findViewById(R.id.btn_save);
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		
		saveButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		tinySwitch.setOnClickListener(clickListener);
		headSwitch.setOnClickListener(clickListener);
		colorSwitch.setOnClickListener(clickListener);
		lightSeekBar.setOnSeekBarChangeListener(this);
		temSeekBar.setOnSeekBarChangeListener(this);
		colorPicker.setOnColorChangedListener(this);
		colorPicker.setonInitFinishListener(this);
		
		presetImage0.setOnClickListener(this);
		presetImage1.setOnClickListener(this);
		presetImage2.setOnClickListener(this);
		presetImage3.setOnClickListener(this);
		presetImage4.setOnClickListener(this);
		presetImage5.setOnClickListener(this);
		
		titleView.setText(device.getDeviceName());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshLayoutByType();
        // Slider ranges: light runs 0 to 400, matching the preset values. Temperature runs 0 to
        // 201, which maps to stored tem 202 down to 1.
        lightSeekBar.setMax(400);
        temSeekBar.setMax(201);
	}
	
	final void refreshLayoutByType(){
		// The light panel is always made visible here, which undoes showControls(false) for it.
		lightLayout.setVisibility(View.VISIBLE);
		
		// Each device type shows its own panels. 10022 and 10023 relabel the head switch and
		// show the tiny and colour rows along with the other panels. Unknown
		// types change nothing beyond the light layout.
		switch (device.getDeviceType()) {
		// Scene A and scene B leave the tiny, head and colour rows as they are.
		case DeviceType.HONYAR_SL_SCENE_A:
			shortcutLayout.setVisibility(View.VISIBLE);
			temLayout.setVisibility(View.VISIBLE);
			colorPanel.setVisibility(View.GONE);
			break;

		case DeviceType.HONYAR_SL_SCENE_B:
			shortcutLayout.setVisibility(View.GONE);
			temLayout.setVisibility(View.GONE);
			colorPanel.setVisibility(View.VISIBLE);
			break;

		case DeviceType.HONYAR_SL_MAIN_D800:
		case DeviceType.HONYAR_SL_MAIN_D480:
			headSwitch.setText(R.string.sl_head_toggle);
			tinyLayout.setVisibility(View.VISIBLE);
			colorLayout.setVisibility(View.VISIBLE);
			shortcutLayout.setVisibility(View.VISIBLE);
			temLayout.setVisibility(View.VISIBLE);
			colorPanel.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	public final void onColorChanged(int position, int saturation) {
		// Called by the picker. It only stores the values; nothing is sent from here.
		honyarConfig.color = position;
		honyarConfig.saturation = saturation;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	/**
	 * Values are taken only when a drag ends. onProgressChanged does nothing, so setProgress calls
	 * from syncControls never write back into the config.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.sb_light:
			honyarConfig.light = seekBar.getProgress();
			break;
			
		case R.id.sb_tem:
			setTemperature(seekBar.getProgress());
			break;
		};
	}
	
	/**
	 * Inverts the slider: progress 20 gives tem 182, and progress 201 gives tem 1.
	 */
	private void setTemperature(int progress) {
		honyarConfig.tem = 202 - progress;
	}
	
	/**
	 * Inverse of the slider writes: tem 182 puts the temperature slider back at 202 - 182 = 20.
	 */
	private void syncControls() {
        lightSeekBar.setProgress(honyarConfig.light);
        temSeekBar.setProgress(202 - honyarConfig.tem);
        colorPicker.setPosition(honyarConfig.color, honyarConfig.saturation);
	}
	
	@Override
	public final void onInitFinish() {
		syncControls();
	}

	@Override
	public void onClick(View view) {
		// Each preset sets brightness and a slider-scale temperature. For example, iv_a_4 gives
		// light 400 and progress 201, so stored tem is 1. Colour is left unchanged, and ids not
		// listed change nothing but still resync the widgets.
		switch (view.getId()) {
		case R.id.iv_a_0:
	        honyarConfig.light = 400;
	        setTemperature(20);
			break;
			
		case R.id.iv_a_1:
	        honyarConfig.light = 120;
	        setTemperature(30);
			break;
			
		case R.id.iv_a_2:
	        honyarConfig.light = 200;
	        setTemperature(80);
			break;
			
		case R.id.iv_a_3:
	        honyarConfig.light = 360;
	        setTemperature(80);
			break;
			
		case R.id.iv_a_4:
	        honyarConfig.light = 400;
	        setTemperature(201);
			break;
			
		case R.id.iv_a_5:
	        honyarConfig.light = 380;
	        setTemperature(110);
			break;
	
		default:
			break;
		}
		syncControls();
	}
	
	// shows the controls for the device type, or hides all of them
	void showControls(boolean show) {
		// Hiding covers the shortcut, temperature, colour and light panels; the tiny, head and
		// colour switch rows keep their visibility. Showing re-runs refreshLayoutByType.
		if (show) {
			refreshLayoutByType();
		} else {
			shortcutLayout.setVisibility(View.GONE);
			temLayout.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			lightLayout.setVisibility(View.GONE);
		}
	}
}
