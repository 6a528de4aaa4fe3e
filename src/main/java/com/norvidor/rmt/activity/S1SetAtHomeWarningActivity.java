/*
 * Edits the at-home alarm of the current S1 device: an entry delay, how long the alarm sounds, and
 * which sensors take part, shown as two switch lists. onCreate binds the views and then sends
 * three requests: system config, alarm notice time and sensor list. Each reply goes to a callback
 * object that is given this activity. The package-private fields are the state shared with those
 * callbacks and with the click handlers set in initView. The static refresh helpers take the
 * activity as an argument and redraw from its fields. AtHomeSaveTask writes the protect map first
 * and the alarm time only after that succeeds, and the screen closes only when the last request
 * sent returns code 0.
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
import cn.com.broadlink.blnetworkdataparse.S1AlarmNoticeTime;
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

public class S1SetAtHomeWarningActivity extends TitleActivity {

	private DeviceDataSender sender;
	private ManageDevice device;
	BLNetworkDataParse dataParser;

	/**
	 * sensorInfos supplies the rows of both lists. sensorProtects is read at the same position by
	 * AtHomeSensorAdapter.getView and is sent whole on save, so it must hold at least as many
	 * entries as sensorInfos whenever a list is drawn.
	 */
	ArrayList<S1SensorInfo> sensorInfos = new ArrayList<S1SensorInfo>();
	ArrayList<S1SensorProtect> sensorProtects = new ArrayList<S1SensorProtect>();
	AtHomeSensorAdapter atHomeAdapter;
	OutHomeSensorAdapter outHomeAdapter;
	/**
	 * While this is null, refreshAlarmTimeView draws nothing and AtHomeSaveTask skips the
	 * alarm-time request.
	 */
	S1AlarmNoticeTime alarmNoticeTime;

	/**
	 * Set by refreshDelayView to whether either part of the delay is nonzero.
	 */
	boolean delayEnabled;
	/**
	 * Starts all 0. Only index 0 (sent as the map type), 4 (delay minutes) and 5 (delay seconds)
	 * are read here, so until they are set a save sends type 0 with no delay.
	 */
	int[] settings = new int[32];
	/**
	 * Index 0 holds the same forever text shown for an alarm period of 0, and each index i from 1
	 * to 120 holds the text of i, so an option's index equals the number it shows.
	 */
	String[] delayOptions = new String[121];

	Button delayButton;
	Button alarmTimeButton;
	TextView alarmTimeView;
	TextView delayView;
	RelativeLayout delayLayout;
	RelativeLayout alarmTimeLayout;

	private ListView outHomeListView;
	private ListView atHomeListView;

	// Shows the delay switch and time from settings[4] (minutes) and settings[5] (seconds).
	static void refreshDelayView(S1SetAtHomeWarningActivity activity) {
		if (activity.settings != null) {
			// Only both parts being zero means no delay: 0 and 0 turns the switch off and hides
			// the time row, while 0 minutes and 30 seconds counts as on and shows the formatted
			// time.
			if (activity.settings[4] == 0 && activity.settings[5] == 0) {
				activity.delayEnabled = false;
				activity.delayLayout.setVisibility(View.GONE);
				activity.delayButton.setBackgroundResource(R.drawable.switch_off);
				activity.delayView.setText("");
			} else {
				activity.delayEnabled = true;
				activity.delayLayout.setVisibility(View.VISIBLE);
				activity.delayButton.setBackgroundResource(R.drawable.switch_on);
				activity.delayView.setText(AppHelper.formatDelayTime(activity.settings[4], activity.settings[5]));
			}
		}
	}

	// Shows the alarm switch and duration; a period of 0 means forever.
	static void refreshAlarmTimeView(S1SetAtHomeWarningActivity activity) {
		if (activity.alarmNoticeTime != null) {
			// A disable flag of 0 shows the switch on and the duration row; any other value turns
			// the switch off and hides the row.
			if (activity.alarmNoticeTime.getDisable() == 0) {
				activity.alarmTimeButton.setBackgroundResource(R.drawable.switch_on);
				activity.alarmTimeLayout.setVisibility(View.VISIBLE);
				if (activity.alarmNoticeTime.getPeriod() == 0) {
					activity.alarmTimeView.setText(activity.getResources().getString(R.string.s1_alarm_duration_forever));
				} else {
					// A period of 15, for example, is passed as 15 into the format_minute string
					// resource.
					activity.alarmTimeView.setText(activity.getString(R.string.format_minute,
							Integer.valueOf(activity.alarmNoticeTime.getPeriod())));
				}
			} else {
				activity.alarmTimeButton.setBackgroundResource(R.drawable.switch_off);
				activity.alarmTimeLayout.setVisibility(View.GONE);
				activity.alarmTimeView.setText("");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s1_set_warning_layout);
		setBackVisible(R.drawable.back_white, R.color.white);
		setTitle(R.string.set_at_home_warning, R.color.white);

		sender = new DeviceDataSender();
		dataParser = BLNetworkDataParse.getInstance();
		// Every request and save on this screen goes to the device held in
		// RmtApplaction.currentDevice when the screen is created.
		device = RmtApplaction.currentDevice;

		delayOptions[0] = getResources().getString(R.string.s1_alarm_duration_forever);
		for (int i = 1; i < delayOptions.length; i++) {
			delayOptions[i] = String.valueOf(i);
		}

		// initView runs before the requests are sent, so the view fields are set before any
		// callback is given this activity.
		initView();
		sender.send(device, dataParser.s1GetSystemConfig(), new SetAtHomeSystemConfigCallback(this));
		sender.send(device, dataParser.s1GetAlarmNoticeTime(), new SetAtHomeAlarmTimeCallback(this));
		// The adapters are attached before the sensor-list request. Until sensorInfos is filled,
		// both lists show no rows.
		atHomeAdapter = new AtHomeSensorAdapter();
		atHomeListView.setAdapter(atHomeAdapter);
		outHomeAdapter = new OutHomeSensorAdapter();
		outHomeListView.setAdapter(outHomeAdapter);
		sender.send(device, dataParser.s1GetSensorList(), new S1AtHomeWarningSensorListCallback(this));
	}

	/**
	 * Saves off the UI thread. onPreExecute shows a progress dialog, doInBackground makes one or
	 * two sends, and onPostExecute reads the returned SendDataResultInfo on the UI thread.
	 */
	class AtHomeSaveTask extends AsyncTask {

		MyProgressDialog progressDialog;

		@Override
		protected Object doInBackground(Object... params) {

			// The map joins the delay from settings[4] and [5], the type from settings[0] and the
			// whole sensorProtects list, so whatever those fields hold at save time is what the
			// device receives.
			S1SensorProtectMap map = new S1SensorProtectMap();
			map.setDelayMin(settings[4]);
			map.setDelaySec(settings[5]);
			map.setMap(sensorProtects);
			map.setType(settings[0]);

			SendDataResultInfo resutSensor = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.s1SetQuerySensorPritectMap(map), 2, 3, 2);
			SendDataResultInfo resutAlarmTime = null;
			// The alarm time is sent only after the map returns code 0; otherwise the map's own
			// result is shown. When both are sent only the second result is returned, so a null
			// from it shows the network error even though the map was saved.
			if (resutSensor != null && resutSensor.getResultCode() == 0) {
				if (alarmNoticeTime != null) {
					resutAlarmTime = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), dataParser.s1SetAlarmNoticeTime(alarmNoticeTime.getDisable(), alarmNoticeTime.getPeriod()), 2, 3, 2);
					return resutAlarmTime;
				} else {
					return resutSensor;
				}
			} else {
				return resutSensor;
			}

		}

		@Override
		protected void onPostExecute(Object result) {

			SendDataResultInfo resultInfo = (SendDataResultInfo) result;
			super.onPostExecute(resultInfo);
			progressDialog.dismiss();
			// Code 0 closes the screen, any other code shows its message from ErrorCodeMessages,
			// and a null result shows the generic network error.
			if (resultInfo != null && resultInfo.resultCode == 0) {
				finish();
			} else if (resultInfo != null && resultInfo.resultCode != 0) {
				AppHelper.showToast(S1SetAtHomeWarningActivity.this, ErrorCodeMessages.getErrorMessage(S1SetAtHomeWarningActivity.this, resultInfo.resultCode));
			} else {
				AppHelper.showToastRes(S1SetAtHomeWarningActivity.this, R.string.err_network);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog.show(S1SetAtHomeWarningActivity.this);
			MyProgressDialog.setMessage(R.string.setting);
			progressDialog.show();
		}

	}

	private void initView() {

		delayButton = (Button) this.findViewById(R.id.btn_s1_warning_delay);
		delayLayout = (RelativeLayout) this.findViewById(R.id.set_delay_time_layout);
		delayView = (TextView) this.findViewById(R.id.delay_time_view);
		alarmTimeButton = (Button) this.findViewById(R.id.btn_s1_alarm_time);
		alarmTimeLayout = (RelativeLayout) this.findViewById(R.id.set_alarm_time_layout);
		alarmTimeView = (TextView) this.findViewById(R.id.alarm_time_view);
		outHomeListView = (ListView) findViewById(R.id.out_home_sensor_list);
		atHomeListView = (ListView) findViewById(R.id.at_home_sensor_list);

		delayButton.setOnClickListener(new S1AtHomeWarningSwitchClick(this));
		delayLayout.setOnClickListener(new S1AtHomeWarningTimeClick(this));
		alarmTimeButton.setOnClickListener(new S1AtHomeWarningDisableClick(this));
		alarmTimeLayout.setOnClickListener(new S1AtHomeWarningDurationClick(this));
		setRightButtonOnClick(R.string.save, R.color.white, new S1AtHomeWarningSaveClick(this));
	}

	/**
	 * Lists every sensor in sensorInfos with a switch for at-home protection. OutHomeSensorAdapter
	 * below draws the same rows with a different test for the switch state.
	 */
	final class AtHomeSensorAdapter extends BaseAdapter {

		// The screen of this list; AtHomeSensorProtectToggleA updates it.
		final S1SetAtHomeWarningActivity activity = S1SetAtHomeWarningActivity.this;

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

			AtHomeSensorViewHolder holder;
			// Rows are recycled. A row is inflated only when none is passed in, and its holder is
			// kept as the tag so later calls skip the view lookups.
			if (convertView == null) {

				holder = new AtHomeSensorViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.select_switch_on_off_item_layout, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
				holder.switchView = (ImageButton) convertView.findViewById(R.id.btn_switch);
				convertView.setTag(holder);
			} else {
				holder = (AtHomeSensorViewHolder) convertView.getTag();
			}

			holder.switchView.setVisibility(View.VISIBLE);
			S1SensorInfo sensor = getSensor(position);
			try {
				// Names arrive as bytes and are decoded as UTF-8, which every Java platform
				// supports, so the catch is not expected to run; if it did, a recycled row would
				// keep its old name.
				holder.nameView.setText(new String(getSensor(position).getName(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The switch is on when the protect entry at this position has attr 1 or the sensor's
			// own protect value is 3. For example, attr 2 with protect 1 shows off here but on in
			// the other list.
			if (sensorProtects.get(position).getAttr() == 1 || sensor.getProtect() == 3) {
				holder.switchView.setBackgroundResource(R.drawable.switch_on);
			} else {
				holder.switchView.setBackgroundResource(R.drawable.switch_off);
			}

			// A new listener is set on every draw because a recycled switch would otherwise act on
			// the row it showed before.
			holder.switchView.setOnClickListener(new AtHomeSensorProtectToggleA(this, sensor, holder, position));

			return convertView;
		}

		final class AtHomeSensorViewHolder {
			TextView nameView;
			ImageButton switchView;
		}

	}

	final class OutHomeSensorAdapter extends BaseAdapter {

		// The screen of this list; AtHomeSensorProtectToggleB updates it.
		final S1SetAtHomeWarningActivity activity = S1SetAtHomeWarningActivity.this;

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

			OutHomeSensorViewHolder holder;
			if (convertView == null) {

				holder = new OutHomeSensorViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.select_switch_on_off_item_layout, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
				holder.switchView = (ImageButton) convertView.findViewById(R.id.btn_switch);
				convertView.setTag(holder);
			} else {
				holder = (OutHomeSensorViewHolder) convertView.getTag();
			}

			holder.switchView.setVisibility(View.VISIBLE);
			S1SensorInfo sensor = getSensor(position);
			try {
				holder.nameView.setText(new String(sensor.getName(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Same test as the at-home list but with attr 2, so a sensor whose protect value is 3
			// shows on in both lists.
			if (sensorProtects.get(position).getAttr() == 2 || sensor.getProtect() == 3) {
				holder.switchView.setBackgroundResource(R.drawable.switch_on);
			} else {
				holder.switchView.setBackgroundResource(R.drawable.switch_off);
			}

			// Replaced on each draw for the same recycling reason as in the at-home list.
			holder.switchView.setOnClickListener(new AtHomeSensorProtectToggleB(this, sensor, holder, position));

			return convertView;
		}

		final class OutHomeSensorViewHolder {
			TextView nameView;
			ImageButton switchView;
		}

	}

}
