/*
 * Shows one device with an on/off switch and a brightness value, and hides the extra controls
 * while the switch is off. onCreate reads the device and sensor type from the intent and wires the
 * buttons to listeners. refreshView redraws the name, switch image, extra layout and brightness
 * text from isOn and brightness. showOrderNameDialog offers a default command name built from the
 * current switch state.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.AlertDialogs;

public class SelectDooYaActivity extends TitleActivity {
	
	private TextView deviceNameView;
	
	private Button switchButton;
	
	private Button brightButton;
	
	private LinearLayout moreLayout;
	
	int sensorType;
	
	ManageDevice device;
	
	boolean isOn = true;
	
	/**
	 * Starts at 60, so the first refreshView shows 60 through the percent format string.
	 */
	int brightness = 60;

	// asks for the order name, only for the supported sensor types
	void showOrderNameDialog() {
		// The default name uses the open or the close format depending on isOn. For sensor types
		// outside the listed ones, no dialog appears.
		String orderName = isOn ? getString(R.string.format_device_open, device.getDeviceName())
				: getString(R.string.format_device_close, device.getDeviceName());
		if (sensorType == 10004 || sensorType == 10017 || DeviceType.isSecureSerials(sensorType)) {
			AlertDialogs.showEditDialog(this, R.string.input_order_name_hint, orderName,
					new DooYaCommandListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_dooya_layout);
		setBackVisible();
		device = (ManageDevice) this.getIntent().getSerializableExtra("INTENT_DEVICE");
		// Falls back to DeviceType.A1 when the intent carries no sensor type.
		sensorType = this.getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
		
		this.deviceNameView = (TextView) this.findViewById(R.id.device_name);
		this.switchButton = (Button) this.findViewById(R.id.btn_switch);
		this.brightButton = (Button) this.findViewById(R.id.btn_select_light_bright);
		this.moreLayout = (LinearLayout) this.findViewById(R.id.more_layout);
		
		this.switchButton.setOnClickListener(new DooYaToggleClickListener(this));
		this.brightButton.setOnClickListener(new DooYaBrightClickListener(this));
		
		this.setRightButtonOnClick(R.string.save, new DooYaRefreshClickListener(this));
		refreshView();
	}
	
	final void refreshView() {
		this.deviceNameView.setText(device.getDeviceName());
		
		if (isOn) {
			this.switchButton.setBackgroundResource(R.drawable.switch_on);
			this.moreLayout.setVisibility(View.VISIBLE);
		} else {
			this.switchButton.setBackgroundResource(R.drawable.switch_off);
			this.moreLayout.setVisibility(View.GONE);
		}
	
		this.brightButton.setText(getString(R.string.format_tem_percent_int, brightness));
	}
}
