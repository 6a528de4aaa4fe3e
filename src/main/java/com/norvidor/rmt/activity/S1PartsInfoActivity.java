/*
 * Shows the details of one sensor accessory and its alarm switches. The cloud record fills in the
 * vendor, product and hex ID. The product type decides whether the at-home alarm row is shown at
 * all. The protect setting decides whether the switches stay hidden behind a fixed "on" label or
 * are drawn from the local sensor's protect value by updateSwitchState. The switch buttons and the
 * right title button get click handlers that are built with this activity.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.S1Constant;
import com.norvidor.rmt.net.data.S1CloudSensorInfo;
import com.norvidor.rmt.udp.HexUtils;

public class S1PartsInfoActivity extends TitleActivity {

	private TextView                vendorNameView;
	private TextView                accessoriesTypeView;
	private TextView                accessoriesIdView;
	private TextView                warningStateView;

	private Button                  warningButton;
	private Button                  atHomeWarningButton;
	private RelativeLayout atHomeWarningLayout;
	private TextView warningSep;
	private TextView warningSep2;

	S1SensorInfo                    sensorInfo;
	S1CloudSensorInfo               cloudSensorInfo;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.s1_accessories_layout );

		setTitle( R.string.s1_accessories_info, R.color.white );
		setBackVisible( R.drawable.back_white, R.color.white );

		// The local sensor arrives under "INTENT_ACTION" and the cloud record under
		// "INTENT_INDEX". When the cloud record is null, every view keeps its layout default and
		// updateSwitchState is not called here.
		sensorInfo = (S1SensorInfo) getIntent().getSerializableExtra( "INTENT_ACTION" );
		cloudSensorInfo = (S1CloudSensorInfo) getIntent().getSerializableExtra( "INTENT_INDEX" );

		vendorNameView = (TextView) findViewById( R.id.s1_vender_name_view );
		accessoriesTypeView = (TextView) findViewById( R.id.s1_accessories_type_view );
		accessoriesIdView = (TextView) findViewById( R.id.s1_accessories_id );
		warningStateView = (TextView) findViewById( R.id.s1_warning_state );
		warningButton = (Button) findViewById( R.id.btn_s1_warning );
		atHomeWarningButton =  (Button) findViewById( R.id.btn_s1_at_home_warning );
		atHomeWarningLayout = (RelativeLayout)findViewById(R.id.at_home_warning_layout);
		warningSep = (TextView)findViewById(R.id.warning_sep);
		warningSep2 = (TextView)findViewById(R.id.warning_sep2);

		warningButton.setOnClickListener( new PartsProtectToggleClick( this ) );
		atHomeWarningButton.setOnClickListener( new PartsProtectCycleClick( this ) );

		setRightButtonOnClick( R.string.next, R.color.white, new PartsEditClick( this ) );

		if( cloudSensorInfo != null ) {

			vendorNameView.setText( cloudSensorInfo.getVendor_name() );
			accessoriesTypeView.setText( cloudSensorInfo.getProduct_name() );

			// The device ID string is parsed as a decimal long and then converted to hex. If the
			// hex text is six characters long, "00" is appended so it shows as eight.
			String id = HexUtils.toHex( Long.parseLong( cloudSensorInfo.getDevice_id() ) );

			if (id != null && id.length() == 6) {
				id += "00";
			}

			accessoriesIdView.setText(id);

			// Remote controls and smoke sensors have no at-home alarm, so that row and both
			// separators are removed from the layout.
			if (Integer.parseInt(cloudSensorInfo.getProduct_id()) == S1Constant.S1SensorType.REMOTE_CONTROL
					|| Integer.parseInt(cloudSensorInfo.getProduct_id()) == S1Constant.S1SensorType.SMOKE) {
				atHomeWarningLayout.setVisibility(View.GONE);
				warningSep.setVisibility(View.GONE);
				warningSep2.setVisibility(View.GONE);
			} else {

				// Only the first sensor entry's protect_set is checked. A value of "1" hides both
				// buttons and shows a fixed "on" state instead of the local protect value.
				if (cloudSensorInfo.getSensor().get(0).getProtect_set().equals("1")) {
					warningButton.setVisibility(View.GONE);
					atHomeWarningButton.setVisibility(View.GONE);

					warningStateView.setText(R.string.switch_on);

				} else {
					updateSwitchState();
				}
			}

		}

	}

	/**
	 * The protect value is read as two switches. Values 3 and 2 turn the main alarm on, and values
	 * 3 and 1 turn the at-home alarm on. For example, 2 gives main on and at-home off, 3 gives
	 * both on, and 0 gives both off. Only the main switch updates the state text.
	 */
	final void updateSwitchState() {

		if( sensorInfo.getProtect() == 3 || sensorInfo.getProtect() == 2 ) {
			warningButton.setBackgroundResource( R.drawable.switch_on );
			warningStateView.setText( R.string.switch_on );
		} else {
			warningButton.setBackgroundResource( R.drawable.switch_off );
			warningStateView.setText( R.string.switch_off );
		}

		if( sensorInfo.getProtect() == 3 || sensorInfo.getProtect() == 1 ) {
			atHomeWarningButton.setBackgroundResource( R.drawable.switch_on );
		} else {
			atHomeWarningButton.setBackgroundResource( R.drawable.switch_off );
		}

	}

}
