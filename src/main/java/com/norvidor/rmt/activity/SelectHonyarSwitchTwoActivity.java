/*
 * Controls a two-channel switch through four buttons (left, right, all on and all off), each with
 * its own listener holding this activity. onCreate reads the device and sensor type from the
 * intent and titles the screen with the device name. showOrderNameDialog lets the user name a
 * command that carries the two channel states.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.AlertDialogs;
import com.example.bljnitest.BLHoneyWellDataParse;

public class SelectHonyarSwitchTwoActivity extends TitleActivity {
	
	private Button leftButton;
	
	private Button rightButton;
	
	private Button allOnButton;
	
	private Button allOffButton;
	
	int sensorType;
	
	ManageDevice device;
	
	BLHoneyWellDataParse dataParser;

	// asks for the order name, only for the supported sensor types
	void showOrderNameDialog(int firstStatus, int secondStatus) {
		// Offered only for A1, CAMERA or secure-series sensor types. Because a missing sensor
		// extra defaults to A1, the dialog also shows in that case, suggesting the device name.
		if (sensorType == DeviceType.A1 || sensorType == DeviceType.CAMERA || DeviceType.isSecureSerials(sensorType)) {
			AlertDialogs.showEditDialog(this, R.string.input_order_name_hint, device.getDeviceName(),
					new HonyarSwitchTwoNameListener(this, firstStatus, secondStatus));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.honyar_switch_two_layout);
		
		setBackVisible();
		
		dataParser = new BLHoneyWellDataParse();
		
		device = (ManageDevice) this.getIntent().getSerializableExtra("INTENT_DEVICE");
		
		this.sensorType = this.getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
		
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		allOnButton = (Button) findViewById(R.id.btn_allon);
		allOffButton = (Button) findViewById(R.id.btn_alloff);
		
		leftButton.setOnClickListener(new HonyarSwitchTwoFirstStatusClickListener(this));
		rightButton.setOnClickListener(new HonyarSwitchTwoSecondStatusClickListener(this));
		allOnButton.setOnClickListener(new HonyarSwitchTwoOnClickListener(this));
		allOffButton.setOnClickListener(new HonyarSwitchTwoOffClickListener(this));
		
		setTitle(device.getDeviceName());
	}
}
