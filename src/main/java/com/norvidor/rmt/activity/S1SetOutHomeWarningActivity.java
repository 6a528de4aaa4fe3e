/*
 * Edits the away-from-home alarm of the current S1 device: an entry delay and which sensors are
 * protected, shown as one switch list. onCreate binds the views, then sends a system-config
 * request and a sensor-list request, passing this activity to each reply's callback. The adapter
 * is attached between the two requests, so the list is in place before sensor data can be given to
 * it. refreshDelayView redraws the delay from the shared settings array. OutHomeSaveTask sends the
 * delay, the type and sensorProtects as one protect map, and the screen closes when the result
 * code is 0.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkdataparse.S1SensorProtect;
import cn.com.broadlink.blnetworkdataparse.S1SensorProtectMap;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class S1SetOutHomeWarningActivity extends TitleActivity {

	private DeviceDataSender sender;
	private ManageDevice device;
	BLNetworkDataParse dataParser;

	ArrayList<S1SensorInfo> sensorInfos = new ArrayList<S1SensorInfo>();
	/**
	 * Not read when rows are drawn; it is sent whole as the protect map on save.
	 */
	ArrayList<S1SensorProtect> sensorProtects = new ArrayList<S1SensorProtect>();
	OutHomeWarningAdapter adapter;
	boolean delayEnabled;
	/**
	 * Starts all 0. Index 0 is sent as the map type, and indexes 4 and 5 as delay minutes and
	 * seconds.
	 */
	int[] settings = new int[32];

	Button delayButton;
	TextView delayView;
	private RelativeLayout delayLayout;

	private ListView sensorListView;
	/**
	 * Six fixed delay choices kept as text; unlike the at-home screen, there is no forever entry.
	 */
	private String[] delayOptions = new String[] { "5", "10", "15", "30", "60", "120" };

	// Shows the delay switch and time from settings[4] (minutes) and settings[5] (seconds).
	static void refreshDelayView(S1SetOutHomeWarningActivity activity) {
		if (activity.settings != null) {
			// Both parts 0 means no delay. Unlike the at-home screen, the delay row stays visible
			// either way; only the switch and the text change.
			if (activity.settings[4] == 0 && activity.settings[5] == 0) {
				activity.delayEnabled = false;
				activity.delayButton.setBackgroundResource(R.drawable.switch_off);
				activity.delayView.setText("");
			} else {
				activity.delayEnabled = true;
				activity.delayButton.setBackgroundResource(R.drawable.switch_on);
				activity.delayView.setText(AppHelper.formatDelayTime(activity.settings[4], activity.settings[5]));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s1_set_warning_layout);
		setBackVisible(R.drawable.back_white, R.color.white);
		setTitle(R.string.set_out_home_warning, R.color.white);

		sender = new DeviceDataSender();
		dataParser = BLNetworkDataParse.getInstance();
		// Every request and the save go to the device held in RmtApplaction.currentDevice when the
		// screen is created.
		device = RmtApplaction.currentDevice;

		// initView runs before the requests are sent, so the view fields exist before any callback
		// is given this activity.
		initView();
		sender.send(device, dataParser.s1GetSystemConfig(), new OutHomeSystemConfigCallback(this));
		// With sensorInfos still empty, the list shows no rows until it is filled.
		adapter = new OutHomeWarningAdapter();
		sensorListView.setAdapter(adapter);
		sender.send(device, dataParser.s1GetSensorList(), new OutHomeSensorListCallback(this));
	}

	/**
	 * Saves off the UI thread. onPreExecute shows the progress dialog and onPostExecute handles
	 * the result back on the UI thread.
	 */
	class OutHomeSaveTask extends AsyncTask {

		MyProgressDialog progressDialog;

		@Override
		protected Object doInBackground(Object... params) {

			S1SensorProtectMap map = new S1SensorProtectMap();
			map.setDelayMin(settings[4]);
			map.setDelaySec(settings[5]);
			map.setMap(sensorProtects);
			map.setType(settings[0]);

			// One send only; its result, or null, goes straight to onPostExecute.
			return RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.s1SetQuerySensorPritectMap(map), 2, 3, 2);
		}

		@Override
		protected void onPostExecute(Object result) {

			SendDataResultInfo resultInfo = (SendDataResultInfo) result;
			super.onPostExecute(resultInfo);
			progressDialog.dismiss();
			// Code 0 closes the screen, any other code shows its message from ErrorCodeMessages,
			// and null shows the generic network error.
			if (resultInfo != null && resultInfo.resultCode == 0) {
				finish();
			} else if (resultInfo != null && resultInfo.resultCode != 0) {
				AppHelper.showToast(S1SetOutHomeWarningActivity.this, ErrorCodeMessages.getErrorMessage(S1SetOutHomeWarningActivity.this, resultInfo.resultCode));
			} else {
				AppHelper.showToastRes(S1SetOutHomeWarningActivity.this, R.string.err_network);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.show(S1SetOutHomeWarningActivity.this);
			MyProgressDialog.setMessage(R.string.setting);
			progressDialog.show();
		}

	}

	private void initView() {

		delayView = (TextView) this.findViewById(R.id.delay_time_view);
		delayButton = (Button) this.findViewById(R.id.btn_s1_warning_delay);
		delayLayout = (RelativeLayout) this.findViewById(R.id.set_delay_time_layout);

		sensorListView = (ListView) this.findViewById(R.id.out_home_sensor_list);

		// The delay switch, the delay row and the title bar's save button each get a handler
		// object that is given this activity.
		delayButton.setOnClickListener(new OutHomeSwitchClick(this));

		delayLayout.setOnClickListener(new OutHomeScheduleClick(this));

		setRightButtonOnClick(R.string.save, R.color.white, new OutHomeSaveClick(this));
	}

	/**
	 * One row per sensorInfos entry. Unlike the at-home lists, the switch state comes only from
	 * the sensor's own protect value.
	 */
	final class OutHomeWarningAdapter extends BaseAdapter {

		// The screen whose sensorProtects the rows' switches update.
		final S1SetOutHomeWarningActivity activity = S1SetOutHomeWarningActivity.this;

		@Override
		public final Object getItem(int position) {
			return getSensor(position);
		}

		@Override
		public final int getCount() {
			return sensorInfos.size();
		}

		private S1SensorInfo getSensor(int position) {
			return sensorInfos.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {

			OutHomeWarningViewHolder holder;
			// Rows are recycled. A row is inflated only when none is passed in, and its holder is
			// kept as the tag for reuse.
			if (convertView == null) {

				holder = new OutHomeWarningViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.select_switch_on_off_item_layout, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
				holder.switchView = (ImageButton) convertView.findViewById(R.id.btn_switch);
				convertView.setTag(holder);
			} else {
				holder = (OutHomeWarningViewHolder) convertView.getTag();
			}

			holder.switchView.setVisibility(View.VISIBLE);
			S1SensorInfo sensor = getSensor(position);
			try {
				// Names are decoded from bytes as UTF-8, which every Java platform supports, so
				// the catch is not expected to run.
				holder.nameView.setText(new String(sensor.getName(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Protect 2 or 3 shows the switch on, while 0 or 1 shows it off; sensorProtects is not
			// consulted here.
			if (sensor.getProtect() == 2 || sensor.getProtect() == 3) {
				holder.switchView.setBackgroundResource(R.drawable.switch_on);
			} else {
				holder.switchView.setBackgroundResource(R.drawable.switch_off);
			}

			// A new listener is set on every draw so a recycled switch acts on this row's sensor
			// and position.
			holder.switchView.setOnClickListener(new OutHomeSensorProtectToggle(this, sensor, holder, position));

			return convertView;
		}

		final class OutHomeWarningViewHolder {
			TextView nameView;
			ImageButton switchView;
		}

	}

}
