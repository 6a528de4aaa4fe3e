/*
 * Lets the user choose a light command for a lightmates device and passes it on to a scene or
 * trigger setup screen; nothing is sent to the device from here. onCreate reads the device and
 * sensor type from the intent and wires the views, and onResume shows the panels for the device
 * type. When the color picker reports that it is ready, onInitFinish copies the stored
 * LightStateInfo into the seek bars, the switch backgrounds and the mode button colors, then
 * refreshVisibility hides the panels if the main light is off. Releasing a seek bar or tapping one
 * of four fixed mode buttons builds the command bytes and calls startSceneActivity, which picks
 * the next screen from sensorType and finishes this one. The other four mode buttons open
 * LightmatesModeSettingActivity and keep this activity alive.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvidor.bllightmatesdataparse.BLLightmatesDataParser;
import com.norvidor.bllightmatesdataparse.LightStateInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.LightmatesSceneContentWrapUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.LightmatesColorPickerView;

public class SelectLightmatesSlActivity extends BaseActivity implements
	View.OnClickListener, SeekBar.OnSeekBarChangeListener, LightmatesColorPickerView.ColorChangedListener,
	LightmatesColorPickerView.InitFinishListener {

    /**
     * Captured once and used as the context of every outgoing intent in startSceneActivity and
     * openModeSetting.
     */
    private Context activityContext = SelectLightmatesSlActivity.this;

    /**
     * Deserialized from INTENT_DEVICE in onCreate; it supplies the name, type and stored light
     * state, and is forwarded in every outgoing intent.
     */
    private ManageDevice      device;

    private SeekBar             lightSeekBar;

    private SeekBar             temSeekBar;

    private LightmatesColorPickerView colorPicker;

    private Button              softButton;

    private Button              lifeButton;

    private Button              readButton;

    private Button              cinemaButton;

    private Button              delayButton;

    private Button              helpSleepButton;

    private Button              pulseButton;

    private LinearLayout        lightLayout;

    private LinearLayout      temLayout;

    private LinearLayout        colorContainer;

    private LinearLayout        shortcutLayout;

    /**
     * From INTENT_SENSOR, defaulting to DeviceType.A1; in startSceneActivity the value -1 selects
     * the scene path and any other value picks a trigger screen.
     */
    private int               sensorType;

    private Button              colorSwitchButton;

    private Button              securityButton;

    private RelativeLayout      tinyLayout;

    private RelativeLayout      headLayout;

    private RelativeLayout colorLayout;

    private Button              saveButton;

    private Button              backButton;

    private TextView            titleView;

    Button                      tinySwitchButton;

    Button                      headSwitchButton;

    /**
     * Mirrors tinyState and is set in onInitFinish; it is package-private like the two switch
     * buttons above.
     */
    boolean                     tinyOn = false;

    /**
     * Set from mainState in onInitFinish and read by refreshVisibility to decide whether the
     * control panels stay visible.
     */
    boolean                     mainOn = false;

    /**
     * Snapshot taken from the device in onCreate; in this class it is read only in onInitFinish.
     */
    private LightStateInfo      lightInfo;

    private boolean             initFlag = false;

    /**
     * Shared by the save, back and three switch buttons; the eight mode buttons are routed to this
     * activity's own onClick instead.
     */
    private DelayedClickListener clickListener = new LightmatesSlClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_lightmates_layout);
		// The caller must pass INTENT_DEVICE, because device is dereferenced on the very next
		// line.
		device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
		lightInfo = device.getLightmatesInfo();
		sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
		lightSeekBar = (SeekBar) findViewById(R.id.sb_light);
		temSeekBar = (SeekBar) findViewById(R.id.sb_tem);
		colorPicker = (LightmatesColorPickerView) findViewById(R.id.cp_sl);
		softButton = (Button) findViewById(R.id.bt_soft);
		lifeButton = (Button) findViewById(R.id.bt_life);
		readButton = (Button) findViewById(R.id.bt_read);
		cinemaButton = (Button) findViewById(R.id.bt_cinema);
		delayButton = (Button) findViewById(R.id.bt_delay);
		helpSleepButton = (Button) findViewById(R.id.bt_helpsleep);
		securityButton = (Button) findViewById(R.id.bt_security);
		pulseButton = (Button) findViewById(R.id.bt_pulse);
		tinySwitchButton = (Button) findViewById(R.id.btn_tiny_switch);
		headSwitchButton = (Button) findViewById(R.id.btn_head_switch);
		colorSwitchButton = (Button) findViewById(R.id.btn_color_switch);
		lightLayout = (LinearLayout) findViewById(R.id.sl_ll_light);
		colorContainer = (LinearLayout) findViewById(R.id.sl_ll_color);
		temLayout = (LinearLayout) findViewById(R.id.sl_ll_tem);
		shortcutLayout = (LinearLayout) findViewById(R.id.sl_ll_shortcut);
		tinyLayout = (RelativeLayout) findViewById(R.id.sl_rl_tiny);
		headLayout = (RelativeLayout) findViewById(R.id.sl_rl_head);
		colorLayout = (RelativeLayout) findViewById(R.id.sl_rl_color);
		saveButton = (Button) findViewById(R.id.btn_save);
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		
		// Title and switch buttons go through clickListener, while the mode buttons further down
		// register this activity.
		saveButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		tinySwitchButton.setOnClickListener(clickListener);
		headSwitchButton.setOnClickListener(clickListener);
		colorSwitchButton.setOnClickListener(clickListener);
		// Both bars report to this activity, but only onStopTrackingTouch acts, so a drag yields
		// one command when the finger lifts.
		lightSeekBar.setOnSeekBarChangeListener(this);
		temSeekBar.setOnSeekBarChangeListener(this);
		colorPicker.setOnColorChangedListener(this);
		// Controls are filled from lightInfo only in onInitFinish, after the picker has signalled
		// that it is ready.
		colorPicker.setonInitFinishListener(this);
		softButton.setOnClickListener(this);
		lifeButton.setOnClickListener(this);
		readButton.setOnClickListener(this);
		cinemaButton.setOnClickListener(this);
		delayButton.setOnClickListener(this);
		helpSleepButton.setOnClickListener(this);
		securityButton.setOnClickListener(this);
		pulseButton.setOnClickListener(this);
		titleView.setText(device.getDeviceName());
	}

    @Override
    protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the mode setting screen sets the LIGHTMATES_A
		// panels visible again even if refreshVisibility had hidden them.
		applyDeviceTypeVisibility();
		setTitle(device.getDeviceName());
		// Both bars span 0 to 100; the temperature bar is read inverted, see onStopTrackingTouch.
		lightSeekBar.setMax(100);
		temSeekBar.setMax(100);
    }

    /**
     * Shows the control panels that fit {@link #device}'s device type.
     */
    private void applyDeviceTypeVisibility() {
		// Only LIGHTMATES_A is handled; for any other type every panel keeps its current
		// visibility. For this type the color picker and its layout are hidden.
		switch (device.getDeviceType()) {
		case DeviceType.LIGHTMATES_A:
			tinyLayout.setVisibility(View.VISIBLE);
			colorLayout.setVisibility(View.GONE);
			shortcutLayout.setVisibility(View.VISIBLE);
			colorPicker.setVisibility(View.GONE);
			lightLayout.setVisibility(View.VISIBLE);
			temLayout.setVisibility(View.VISIBLE);
			break;
		}
    }

    /**
     * With the main light on, this restores the device type panels; with it off, it hides the
     * light, temperature, color and shortcut panels. The tiny and head switch layouts are left
     * untouched, so the switches stay reachable. It is called at the end of onInitFinish.
     */
    final void refreshVisibility() {
		// NOTE mainOn is updated by other event handlers
		if (mainOn) {
			applyDeviceTypeVisibility();
		} else {
			shortcutLayout.setVisibility(View.GONE);
			temLayout.setVisibility(View.GONE);
			colorContainer.setVisibility(View.GONE);
			lightLayout.setVisibility(View.GONE);
		}
    }

    @Override
    protected void onDestroy() {
		super.onDestroy();
    }

    @Override
    public final void onColorChanged(int owner, int color, int bright) {
		// The values are only logged; a color change produces no command and no navigation.
		Log.e("echoj", "("+owner+","+color+","+bright+")");
    }

    final String formatName(int resId) {
    	// The device name is passed as the single format argument, so every format resource used
    	// here must take one placeholder.
    	return getString(resId, device.getDeviceName());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

		// The final position is read on release; intermediate values from onProgressChanged are
		// ignored.
		int progress = seekBar.getProgress();
		switch (seekBar.getId()) {
		case R.id.sb_light:
			// Light progress is used as is: releasing at 45 sends main light 45 and stores the
			// action putLight(45).
			startSceneActivity(formatName(R.string.lightmates_scene_name_fmt_light),
				BLLightmatesDataParser.setMainLight(progress),
				LightmatesSceneContentWrapUnit.putLight(progress));
			break;

		case R.id.sb_tem:
			// Temperature is inverted to match onInitFinish, which sets progress to 100 - mainTem.
			// A stored mainTem of 70 shows as 30, and releasing at 30 sends 100 - 30 = 70 in both
			// the bytes and the action.
			startSceneActivity(formatName(R.string.lightmates_scene_name_fmt_tem),
				BLLightmatesDataParser.setMainTem(100 - progress),
				LightmatesSceneContentWrapUnit.putTem(100 - progress));
			break;
		}
    }

    /**
     * Raw command bytes always go under INTENT_CODE_DATA; the action value and the device id are
     * added only on the sensorType -1 scene path.
     */
    void startSceneActivity(String name, byte[] code, long action) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_CODE_DATA", code);
		intent.putExtra("INTENT_DEVICE", device);
		intent.putExtra("INTENT_NAME", name);
        if (sensorType == -1) {
            intent.putExtra("INTENT_ACTION", action);
            intent.putExtra("INTENT_DEVICE_ID", device.getId());
            intent.setClass(activityContext, AddSceneActivity.class);
        } else {
            // Overwrites the raw bytes stored above under the same key, so the trigger screens
            // receive only the converted form.
            intent.putExtra("INTENT_CODE_DATA", DeviceDataSender2.toCodeData(code));
            // Camera, secure series and A1 sensor types each have their own trigger screen.
            if ( sensorType == DeviceType.CAMERA ) {
                intent.setClass(activityContext, IPCSetIFTTTActivity.class);
            } else if ( DeviceType.isSecureSerials(sensorType) ) {
                intent.setClass(activityContext, S1SelectCommandActivity.class);
            } else if ( sensorType == DeviceType.A1 ) {
                intent.setClass(activityContext, A1AddIFTTTActivity.class);
            }
        }
		startActivity(intent);
		overridePendingTransition(R.anim.roll, R.anim.roll_down);
		// Finishing here means that backing out of the next screen does not return to this picker.
		finish();
    }

    @Override
    public final void onInitFinish() {
		// Stored values go straight into the bars; mainTem is inverted the same way
		// onStopTrackingTouch reverses it.
		lightSeekBar.setProgress(lightInfo.mainLight);
		temSeekBar.setProgress(100 - lightInfo.mainTem);
		// A state of exactly 1 means on; any other value is treated as off, both here and for
		// every mode below.
		if (lightInfo.mainState == 1) {
			headSwitchButton.setBackgroundResource(R.drawable.switch_on);
			mainOn = true;
		} else {
			headSwitchButton.setBackgroundResource(R.drawable.switch_off);
			mainOn = false;
		}

		if (lightInfo.tinyState == 1) {
			tinySwitchButton.setBackgroundResource(R.drawable.switch_on);
			tinyOn = true;
		} else {
			tinySwitchButton.setBackgroundResource(R.drawable.switch_off);
			tinyOn = false;
		}

		if (lightInfo.lifeModeState == 1) {
			// A mode whose state is 1 is shown in green; otherwise it is shown in the normal white
			// text color.
			lifeButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		} else {
			lifeButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}

		if (lightInfo.readModeState == 1) {
			readButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		} else {
			readButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}

		if (lightInfo.cinemaModeState == 1) {
			cinemaButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		} else {
			cinemaButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}

		if (lightInfo.softModeState == 1) {
			softButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		} else {
			softButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}

		// The last four modes keep their state inside their own info objects rather than in plain
		// fields.
		if (lightInfo.delayModeInfo.state == 1) {
			delayButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		} else {
			delayButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}

		if (lightInfo.helpsleepModeInfo.state == 1) {
			helpSleepButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		} else {
			helpSleepButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}

		if (lightInfo.securityModeInfo.state == 1) {
			securityButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		} else {
			securityButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}

		if (lightInfo.pulseModeInfo.state == 1) {
			pulseButton.setTextColor(getResources().getColor(R.color.lightmates_green));
		} else {
			pulseButton.setTextColor(getResources().getColor(R.color.rm_tv_white_textcolor_active));
		}
		// Runs after mainOn has been set above, so the panels follow the stored main light state.
		refreshVisibility();
    }

    @Override
    public void onClick(View view) {

		// The first four modes pair a fixed command code with a fixed action value and go straight
		// to startSceneActivity. The last four pass a mode number to openModeSetting instead.
		switch (view.getId()) {
		case R.id.bt_soft:
			startSceneActivity(formatName(R.string.lightmates_scene_name_fmt_soft),
				BLLightmatesDataParser.sendCmd(36),
				6L);
			break;
		case R.id.bt_life:
			startSceneActivity(formatName(R.string.lightmates_scene_name_fmt_life),
				BLLightmatesDataParser.sendCmd(37),
				7L);
			break;
		case R.id.bt_read:
			startSceneActivity(formatName(R.string.lightmates_scene_name_fmt_read),
				BLLightmatesDataParser.sendCmd(35),
				8L);
			break;
		case R.id.bt_cinema:
			startSceneActivity(formatName(R.string.lightmates_scene_name_fmt_cinema),
				BLLightmatesDataParser.sendCmd(40),
				9L);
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
     * The mode number is sent as INTENT_LIGHTMATE_MODE with the scene flag set to true. sensorType
     * is forwarded so that the next screen can route the result. This activity is not finished, so
     * it is shown again when the user backs out of that screen.
     */
    private void openModeSetting(int type) {
		Intent intent = new Intent();
		intent.setClass(activityContext, LightmatesModeSettingActivity.class);
		intent.putExtra("INTENT_LIGHTMATE_MODE", type);
		intent.putExtra("INTENT_DEVICE", device);
		intent.putExtra("INTENT_LIGHTMATE_SCENE", true);
        intent.putExtra("INTENT_SENSOR", sensorType);
		startActivity(intent);
		overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

}
