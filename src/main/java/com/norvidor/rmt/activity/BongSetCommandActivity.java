/*
 * Lists the user's socket-type devices and the sub IR remote tables from the database in two
 * lists, so the user can pick a command for each. LoadDevicesTask fills the shared `devices` and
 * `subIrTables` lists off the UI thread, then attaches the two adapters that read them. Taps go to
 * listener classes that get this activity and call the static helpers here. Each helper either
 * shows a TitledMenuDialog with device-specific options and a matching listener, starts a device
 * query through DeviceOperator, or opens another activity with the device as an Intent extra.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BongSetCommandActivity extends TitleActivity {

	private ListView		spListView;
	private ListView		rmListView;
	private ImageHelper imageLoader;

	// 插座列表适配器
	private DeviceAdapter	deviceAdapter;
	// 智能遥控器适配器
	private SubIrTableAdapter	subIrAdapter;
	/**
	 * Both DAOs are created once in onCreate; an exception there is swallowed and leaves them
	 * unset, and the loader task and the sub IR adapter then use them as they are.
	 */
	private ManageDeviceDao 	manageDeviceDao;
	private SubIRTableDataDao	subIrTableDao;

	/**
	 * Filled only by LoadDevicesTask, and the adapters are created only after filling ends, so a
	 * list view never binds a half-filled list.
	 */
	List<ManageDevice>			devices		= new ArrayList<ManageDevice>();
	List<SubIRTableData>		subIrTables	= new ArrayList<SubIRTableData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_device_layout);
		setBackVisible();
		setTitle(R.string.select_order);
		try {
			this.manageDeviceDao = new ManageDeviceDao(getHelper());
			this.subIrTableDao = new SubIRTableDataDao(getHelper());
		} catch (Exception e) {
		}
		this.imageLoader = ImageHelper.getInstance(this);

		spListView = (ListView) findViewById(R.id.sp_lsit);
		rmListView = (ListView) findViewById(R.id.rm_lsit);
		// Each list has its own click listener, built with this activity so it can call the static
		// helpers below.
		spListView.setOnItemClickListener(new BongSetCommandItemClickListener(this));
		rmListView.setOnItemClickListener(new BongSetCommandSubIRListener(this));

		// The database reads run off the UI thread; the lists stay empty and have no adapter until
		// the task finishes.
		new LoadDevicesTask().execute();
	}

	/**
	 * The source list depends on the firmware version stored for the device MAC: version 71 or
	 * above gets the v71 array, and 70 gets the older one. The listener gets the same array, so a
	 * chosen index maps back to its label.
	 */
	static void showM1SourceDialog(BongSetCommandActivity activity, ManageDevice device) {
		String[] sources;
		// 音源列表随固件版本而定
		if (RmtApplaction.settingUnit.getLocalVersion(device.getDeviceMac()) >= 71) {
			sources = activity.getResources().getStringArray(R.array.scene_m1_source_v71_array);
		} else {
			sources = activity.getResources().getStringArray(R.array.scene_m1_source_array);
		}
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), sources, "",
				new BongSetCommandOffsetListener(activity, sources, device)).show();
	}

	/**
	 * The name and index are not used to build the menu; they go with the device to
	 * SetCommandResultListener along with the sp_status labels.
	 */
	static void showSwitchStatusDialog(BongSetCommandActivity activity, ManageDevice device, String name, int index) {
		String[] status = activity.getResources().getStringArray(R.array.sp_status);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), status, "",
				new SetCommandResultListener(activity, status, device, index, name)).show();
	}

	/**
	 * Finds the device that owns this sub IR table by its device id and passes both to
	 * SelectRmMenuActivity. Any exception, including a failed query, is swallowed and nothing
	 * opens.
	 */
	static void openSubRmMenu(BongSetCommandActivity activity, SubIRTableData subIrTableData) {
		try {
			ManageDevice device = new ManageDeviceDao(activity.getHelper()).queryForId(subIrTableData.getDeviceId());
			Intent intent = new Intent();
			intent.putExtra("INTENT_SUB_RM", subIrTableData);
			intent.putExtra("INTENT_DEVICE", device);
			intent.setClass(activity, SelectRmMenuActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
		} catch (Exception e) {
		}
	}

	static void showHonyarSwitch2Dialog(BongSetCommandActivity activity, ManageDevice device) {
		String[] items = activity.getResources().getStringArray(R.array.honyar_switch2_array);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), items, "",
				new BongSetCommandDialogListener(activity, items, device)).show();
	}

	static void showHonyarMs1Dialog(BongSetCommandActivity activity, ManageDevice device) {
		String[] items = activity.getResources().getStringArray(R.array.honyar_ms1_array);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), items, "",
				new BongSetCommandDeviceOptionAltListener(activity, device, items)).show();
	}

	/**
	 * Builds six entries: four channel names from settings, then "all off" at index 4 and "all on"
	 * at index 5. HONYAR_MS4 passes S1 to S4 as the third argument, and HONYAR_NEW_MS4 passes K1
	 * to K3 and USB. For any other type, the first four slots stay null.
	 */
	static void showPowerStripDialog(BongSetCommandActivity activity, ManageDevice device) {
		String[] items = new String[6];
		if (device.getDeviceType() == DeviceType.HONYAR_MS4) {
			items[0] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1");
			items[1] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "S2");
			items[2] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 3, "S3");
			items[3] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 4, "S4");
		} else if (device.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
			items[0] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "K1");
			items[1] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "K2");
			items[2] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 3, "K3");
			items[3] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 4, "USB");
		}
		items[4] = activity.getString(R.string.all_off);
		items[5] = activity.getString(R.string.all_on);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), items, "",
				new BongSetCommandDeviceOptionAltListener(activity, device, items)).show();
	}

	/**
	 * The result comes back through BongSetCommandHonyarListener, which holds this activity; the
	 * dialog for the device is shown from there, not here.
	 */
	static void startDeviceInfoQuery(BongSetCommandActivity activity, ManageDevice device) {
		new DeviceOperator(activity, activity.getHelper()).refreshHonyarSl(device, new BongSetCommandHonyarListener(activity));
	}

	/**
	 * Has one entry per BRIGHTS value, shown as a percent, plus a final "off" entry. With four
	 * brightness levels the menu has five items, and index 4 means off.
	 */
	static void showLightBrightDialog(BongSetCommandActivity activity, ManageDevice device) {
		String[] items = new String[SmartLightConstant.BRIGHTS.length + 1];
		for (int i = 0; i < SmartLightConstant.BRIGHTS.length; i++) {
			items[i] = activity.getString(R.string.format_tem_percent_int, Integer.valueOf(SmartLightConstant.BRIGHTS[i]));
		}
		// 最后一项为关闭
		items[items.length - 1] = activity.getString(R.string.switch_off);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_open_percent), items, "",
				new BongSetCommandNameListener(activity, items, device)).show();
	}

	static void showSpStatusDialog(BongSetCommandActivity activity, ManageDevice device) {
		String[] status = activity.getResources().getStringArray(R.array.sp_status);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), status, "",
				new BongSetCommandSwitchListener(activity, status, device)).show();
	}

	static void showSpminiLightDialog(BongSetCommandActivity activity, ManageDevice device) {
		String[] items = activity.getResources().getStringArray(R.array.spmini_light_control_array);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), items, "",
				new BongSetCommandPlainListener(activity, items, device)).show();
	}

	/**
	 * Works like startDeviceInfoQuery, but through refreshLightmates, and the reply goes to
	 * BongSetCommandLightmatesListener.
	 */
	static void startDeviceStatusQuery(BongSetCommandActivity activity, ManageDevice device) {
		new DeviceOperator(activity, activity.getHelper()).refreshLightmates(device, new BongSetCommandLightmatesListener(activity));
	}

	/**
	 * The relation row is looked up by the device id. A data2 of "0" opens SelectSuperAcActivity
	 * and "1" opens SelectSupAirActivity. If there is no row, or data2 is null, nothing opens; an
	 * SQLException is only printed.
	 */
	static void openSuperAcActivity(BongSetCommandActivity activity, ManageDevice device) {
		try {
			DeviceRelateData relateData = new DeviceRelateDao(activity.getHelper()).queryForId(device.getId());
			if (relateData != null && relateData.getData2() != null) {
				Intent intent = new Intent();
				intent.putExtra("INTENT_DEVICE", device);
				if (relateData.getData2().equals("0")) {
					intent.setClass(activity, SelectSuperAcActivity.class);
				} else if (relateData.getData2().equals("1")) {
					intent.setClass(activity, SelectSupAirActivity.class);
				}
				activity.startActivity(intent);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	final class LoadDevicesTask extends AsyncTask<Object, Integer, Void> {

		@Override
		protected Void doInBackground(Object... params) {
			return loadDevices();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// This runs on the UI thread after loadDevices returns, so both adapters see fully
			// loaded lists.
			deviceAdapter = new DeviceAdapter();
			spListView.setAdapter(deviceAdapter);
			subIrAdapter = new SubIrTableAdapter();
			rmListView.setAdapter(subIrAdapter);
		}

		/**
		 * Queries run in order: plugs, then OEM spmini v2 devices appended after them, then every
		 * sub IR table. An SQLException is logged and keeps whatever was added before the failing
		 * query.
		 */
		private Void loadDevices() {
			try {
				new DeviceRelateDao(getHelper());
				devices.addAll(manageDeviceDao.querySp());
			    devices.addAll(manageDeviceDao.getOemSpminiV2Device());
				subIrTables.addAll(subIrTableDao.queryForAll());
			} catch (SQLException e) {
				Log.e("SQLException", e.getMessage(), e);
			}
			return null;
		}
	}

	/**
	 * Row positions map straight to indices in `devices`. The icon file is named after the device
	 * MAC under DEVICE_ICON_PATH.
	 */
	final class DeviceAdapter extends BaseAdapter {

		final class DeviceViewHolder {
			TextView	nameView;
			ImageView	iconView;
			View	bottomLine;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DeviceViewHolder holder;
			// A row view is inflated only when no recycled view is given. Otherwise the holder is
			// taken from its tag, so findViewById runs once per row view.
			if (convertView == null) {
				holder = new DeviceViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.rm_temp_item_layout, null);
				holder.iconView = (ImageView) convertView.findViewById(R.id.temp_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.temp_name);
				holder.bottomLine = convertView.findViewById(R.id.bottom_line);
				convertView.setTag(holder);
			} else {
				holder = (DeviceViewHolder) convertView.getTag();
			}
			imageLoader.displayImage(
					holder.iconView,
					Settings.DEVICE_ICON_PATH + File.separator
							+ getDevice(position).getDeviceMac() + ".png");
			holder.nameView.setText(getDevice(position).getDeviceName());
			// The bottom line is hidden on every row, including recycled ones.
			holder.bottomLine.setVisibility(View.GONE);
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			// The list position is used as the id, since the rows have no stable id here.
			return position;
		}

		private ManageDevice getDevice(int position) {
			return devices.get(position);
		}

		@Override
		public int getCount() {
			return devices.size();
		}

		@Override
		public Object getItem(int position) {
			return getDevice(position);
		}
	}

	final class SubIrTableAdapter extends BaseAdapter {

		final class SubIrViewHolder {
			TextView	nameView;
			ImageView	iconView;
			View	bottomLine;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SubIrViewHolder holder;
			if (convertView == null) {
				holder = new SubIrViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.rm_temp_item_layout, null);
				holder.iconView = (ImageView) convertView.findViewById(R.id.temp_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.temp_name);
				holder.bottomLine = convertView.findViewById(R.id.bottom_line);
				convertView.setTag(holder);
			} else {
				holder = (SubIrViewHolder) convertView.getTag();
			}
			try {
				// Each bind runs a database query on the UI thread to find the owning device. Its
				// MAC names the folder that holds the table's icon: DEVICE_DATA_PATH/<mac>/<icon>.
				// If no device is found, no icon is loaded. On an SQLException the name is still
				// set.
				ManageDevice manageDevice = manageDeviceDao.queryForId(getSubIrTableData(position).getDeviceId());
				if (manageDevice != null) {
					imageLoader.displayImage(holder.iconView,
							Settings.DEVICE_DATA_PATH + File.separator + manageDevice.getDeviceMac() + File.separator + getSubIrTableData(position).getIcon());
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			holder.nameView.setText(getSubIrTableData(position).getName());
			holder.bottomLine.setVisibility(View.GONE);
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private SubIRTableData getSubIrTableData(int postion) {
			return subIrTables.get(postion);
		}

		@Override
		public int getCount() {
			return subIrTables.size();
		}

		@Override
		public Object getItem(int position) {
			return getSubIrTableData(position);
		}

	}

}
