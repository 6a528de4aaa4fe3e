/*
 * Lets the user pick one value for the sensor type given in INTENT_SENSOR_TYPE and attach it to
 * the IFTTT action passed in INTENT_ACTION. Temperature and humidity rows are generated from
 * number ranges; the light, air and voice rows come from string arrays. saveSensorCondition writes
 * the type, trigger and value into the action and passes it to A1AddIFTTTActivity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.IFTTT;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.SensorValueAdapter;
import com.norvidor.rmt.net.data.EairConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class A1SelectEnvirValueActivity extends TitleActivity {

	public int 	sensorType;
	private ListView listView;
	private SensorValueAdapter adapter;
	List<String> items = new ArrayList<String>();
	private TextView hintView;
	
	/**
	 * Static, so every instance shares these bounds, and each onCreate resets them: -10 to 50 in
	 * Celsius or 14 to 122 in Fahrenheit. The two spans match, since 14°F is -10°C and 122°F is
	 * 50°C.
	 */
	public static int rangeStart = -10; 
	public static int  rangeEnd = 50;
	IFTTT action ;
	public String [] displayNames =  new String[2];
	
	public int selectedPosition = 0;

	/**
	 * Needs action to have been set by onCreate. It fills in sensor type, trigger and value, sends
	 * the action to A1AddIFTTTActivity, then leaves this screen through back().
	 */
	static void saveSensorCondition(A1SelectEnvirValueActivity activity, int sensorValue, int trigger) {
		activity.action.eairSensorType = activity.sensorType;
		activity.action.eairTrigger = trigger;
		activity.action.eairSensorValueInteger = sensorValue;
		Intent intent = new Intent();
		intent.putExtra("INTENT_ACTION", activity.action);
		intent.setClass(activity, A1AddIFTTTActivity.class);
		activity.startActivity(intent);
		activity.back();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBackVisible();
		setContentView(R.layout.a1_select_envir_value_layout);
		// Defaults to 0 when the extra is missing; the value indexes eair_sensor_array for the
		// hint and the title.
		sensorType = getIntent().getIntExtra("INTENT_SENSOR_TYPE", 0);
		action = (IFTTT) getIntent().getSerializableExtra("INTENT_ACTION");
		hintView = (TextView) findViewById(R.id.select_hint);
		listView = (ListView) findViewById(R.id.environment_lsit);
		listView.setOnItemClickListener(new EnvirValueItemClickListener(this));
		adapter = new SensorValueAdapter(this, items);
		listView.setAdapter(adapter);
		if (RmtApplaction.settingUnit.isUseFahrenheit()) {
			A1SelectEnvirValueActivity.rangeStart = 14; 
			A1SelectEnvirValueActivity.rangeEnd = 122;
		} else {
			A1SelectEnvirValueActivity.rangeStart = -10; 
			A1SelectEnvirValueActivity.rangeEnd = 50;
		}
		String[] stringArrayResources = getResources().getStringArray(R.array.eair_sensor_array);
		hintView.setText(getString(R.string.format_select_one_enviromental_param, stringArrayResources[sensorType]));
		setTitle(getString(R.string.format_select_enviromental_param, stringArrayResources[sensorType]));
		switch (sensorType) {
		case EairConstant.SensorType.EAIR_TEMP:
			// Row i - rangeStart holds value i, which gives 61 rows in Celsius and 109 in
			// Fahrenheit.
			for (int i = rangeStart; i <= rangeEnd; i++) {
				if (RmtApplaction.settingUnit.isUseFahrenheit() ) {
					items.add(getString(R.string.format_tem_unit_f, String.valueOf(i)));
				} else {
					items.add(getString(R.string.format_tem_unit, String.valueOf(i)));
				}
			}
			// Scrolls to row 28, which is 18 in Celsius (-10 + 28) or 42 in Fahrenheit (14 + 28).
			listView.setSelection(28);
			break;
		case EairConstant.SensorType.EAIR_HUMIDITY:
			// Builds 101 rows for 0 to 100 percent, so the row index equals the value and
			// setSelection(30) lands on 30%.
			for (int i = 0; i <= 100; i++) {
				items.add(getString(R.string.format_tem_percent_int, Integer.valueOf(i)));
			}
			listView.setSelection(30);
			break;
		case EairConstant.SensorType.EAIR_LIGHT:
			// Light, air and voice rows come straight from string arrays, with no initial scroll
			// position.
			items.addAll(Arrays.asList(getResources().getStringArray(R.array.light_array)));
			break;
		case EairConstant.SensorType.EAIR_AIR:
			items.addAll(Arrays.asList(getResources().getStringArray(R.array.air_array)));
			break;
		case EairConstant.SensorType.EAIR_VOICE:
			items.addAll(Arrays.asList(getResources().getStringArray(R.array.voice_array)));
			break;
		}
		// The rows were added after the adapter was set, so it is notified to redraw.
		adapter.notifyDataSetChanged();
	}

}
