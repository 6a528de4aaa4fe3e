/*
 * Lets the user pick either a switch-type device or an infrared sub-device as the target for an
 * IFTTT entry. LoadDevicesTask reads both sets from the database off the UI thread into devices
 * and irSubTables. Its onPostExecute then attaches DeviceAdapter and IrAdapter to the two list
 * views. Item clicks go to listener objects that receive this activity. The static helpers also
 * take the activity as an argument: they show choice dialogs, query device state, or build an
 * intent with the device, a name and control bytes, then open an add-IFTTT screen and finish.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.udp.DataConverter;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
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
import java.util.Iterator;
import java.util.List;

public class A1SelectDeviceAvtivity extends TitleActivity {
	
	/**
	 * Shows the switch-type devices held in devices; its clicks go to A1SelectDeviceItemClick.
	 */
	private ListView 				spListView;
	/**
	 * Shows the infrared sub-devices held in irSubTables; its clicks go to
	 * A1SelectDeviceItemClick2.
	 */
	private ListView 				rmListView;
	private ImageHelper 			imageLoader;
	private DeviceAdapter 			deviceAdapter;
	private IrAdapter 				irAdapter;
	/**
	 * Written only by LoadDevicesTask on a background thread and read by DeviceAdapter once
	 * onPostExecute has set it, so the list view never sees the list while it is still being
	 * filled.
	 */
	List<ManageDevice> 				devices = new ArrayList<ManageDevice>();
	ManageDeviceDao 				manageDeviceDao;
	/**
	 * Filled by LoadDevicesTask with the sub-tables of allowed RM-family devices and read by
	 * IrAdapter after loading ends.
	 */
	List<SubIRTableData> 			irSubTables = new ArrayList<SubIRTableData>();
	private SubIRTableDataDao 		subIRTableDataDao;
	ManageDevice 					selectedDevice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_select_device_layout);
		setBackVisible();
		setTitle(R.string.select_order);
		// Both DAOs must exist before LoadDevicesTask starts, because the task and IrAdapter use
		// them.
		try {
			manageDeviceDao = new ManageDeviceDao(getHelper());
			subIRTableDataDao = new SubIRTableDataDao(getHelper());
		} catch (Exception e) {
		}
		imageLoader = ImageHelper.getInstance(this);
		spListView = (ListView) findViewById(R.id.sp_lsit);
		rmListView = (ListView) findViewById(R.id.rm_lsit);
		// Each listener is given the activity, so it can reach its fields and the static helpers
		// below.
		spListView.setOnItemClickListener(new A1SelectDeviceItemClick(this));
		rmListView.setOnItemClickListener(new A1SelectDeviceItemClick2(this));
		
		// Loading starts last, after both list views are found, since onPostExecute sets adapters
		// on them.
		new LoadDevicesTask().execute();
	}

	/**
	 * Offers the sp_status strings as choices; SwitchStatusSelectListener receives the same array
	 * together with the device, name and index.
	 */
	static void showSwitchStatusDialog(A1SelectDeviceAvtivity activity, ManageDevice device, String name, int index) {
		String[] statusArray = activity.getResources().getStringArray(R.array.sp_status);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), statusArray, "",
				new SwitchStatusSelectListener(activity, statusArray, device, name, index)).show();
	}

	/**
	 * Uses showMenu rather than showTitledMenu, so no subtitle argument is passed; the listener
	 * gets the honyar_switch2_array strings and the device.
	 */
	static void showHonyarSwitch2Dialog(A1SelectDeviceAvtivity activity, ManageDevice device) {
		String[] switchArray = activity.getResources().getStringArray(R.array.honyar_switch2_array);
		TitledMenuDialog.showMenu(activity, activity.getString(R.string.please_choose), switchArray,
				new SelectDeviceDialogListener(activity, device, switchArray)).show();
	}

	/**
	 * Maps index to arguments for honyarMs3SwitchControl. Indexes 0 and 1 give (3,0) and (3,1), 2
	 * to 7 give first arguments 0, 1 and 2, and 8 gives (4,0). Any other index, including 9 or a
	 * negative one, falls through to (4,1). For example, index 5 gives
	 * honyarMs3SwitchControl(1,1). The bytes go with the device and name to an add-IFTTT screen,
	 * and finish() keeps back navigation from returning here.
	 */
	static void addMs3SwitchIfttt(A1SelectDeviceAvtivity activity, ManageDevice device, String name, int index) {
		BLHonyarDataParse dataParse = new BLHonyarDataParse();
		// every switch takes two positions in the list, one for each state
		byte[] codeData = index == 0 ? dataParse.honyarMs3SwitchControl(3, 0)
				: index == 1 ? dataParse.honyarMs3SwitchControl(3, 1)
				: index == 2 ? dataParse.honyarMs3SwitchControl(0, 0)
				: index == 3 ? dataParse.honyarMs3SwitchControl(0, 1)
				: index == 4 ? dataParse.honyarMs3SwitchControl(1, 0)
				: index == 5 ? dataParse.honyarMs3SwitchControl(1, 1)
				: index == 6 ? dataParse.honyarMs3SwitchControl(2, 0)
				: index == 7 ? dataParse.honyarMs3SwitchControl(2, 1)
				: index == 8 ? dataParse.honyarMs3SwitchControl(4, 0) : dataParse.honyarMs3SwitchControl(4, 1);
		Intent intent = new Intent();
		intent.putExtra("INTENT_DEVICE", device);
		// This path passes the raw bytes, while addMs4SwitchIfttt first converts them with
		// DataConverter.toBytes.
		intent.putExtra("INTENT_CODE_DATA", codeData);
		intent.putExtra("INTENT_NAME", name);
		// The target screen depends on RmtApplaction.currentDevice, not on the chosen device: A1
		// and A1_SR1 go to A1AddIFTTTActivity, and every other type goes to S1AddIFTTTActivity.
		if (RmtApplaction.currentDevice.getDeviceType() != DeviceType.A1 && RmtApplaction.currentDevice.getDeviceType() != DeviceType.A1_SR1) {
			if (DeviceType.isSecureSerials(RmtApplaction.currentDevice.getDeviceType())) {
				intent.setClass(activity, S1AddIFTTTActivity.class);
			} else {
				intent.setClass(activity, S1AddIFTTTActivity.class);
			}
		} else {
			intent.setClass(activity, A1AddIFTTTActivity.class);
		}
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Offers the honyar_ms1_array strings; DeviceMenuItemListener receives the array and the
	 * device.
	 */
	static void showHonyarMs1Dialog(A1SelectDeviceAvtivity activity, ManageDevice device) {
		String[] switchArray = activity.getResources().getStringArray(R.array.honyar_ms1_array);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), switchArray, "",
				new DeviceMenuItemListener(activity, device, switchArray)).show();
	}

	/**
	 * Shows the same sp_status choices as showSwitchStatusDialog, but hands the result to
	 * DeviceSelectListener3 with the device, name and index.
	 */
	static void showChannelStatusDialog(A1SelectDeviceAvtivity activity, ManageDevice device, String name, int index) {
		String[] statusArray = activity.getResources().getStringArray(R.array.sp_status);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), statusArray, "",
				new DeviceSelectListener3(activity, statusArray, device, name, index)).show();
	}

	/**
	 * Builds six menu rows. The first four are per-switch names stored in settingUnit under the
	 * device MAC at positions 1 to 4, with defaults S1 to S4 for HONYAR_MS4, or K1, K2, K3 and USB
	 * for HONYAR_NEW_MS4. Only those two types fill them. Rows 4 and 5 always hold the all-off and
	 * all-on strings.
	 */
	static void showHonyarMs4Dialog(A1SelectDeviceAvtivity activity, ManageDevice device) {
		String[] switchNames = new String[6];
		if (device.getDeviceType() == DeviceType.HONYAR_MS4) {
			switchNames[0] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1");
			switchNames[1] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "S2");
			switchNames[2] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 3, "S3");
			switchNames[3] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 4, "S4");
		} else if (device.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
			switchNames[0] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "K1");
			switchNames[1] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "K2");
			switchNames[2] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 3, "K3");
			switchNames[3] = RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 4, "USB");
		}
		switchNames[4] = activity.getString(R.string.all_off);
		switchNames[5] = activity.getString(R.string.all_on);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), switchNames, "",
				new DeviceOptionSelectListener(activity, device, switchNames)).show();
	}

	/**
	 * Same shape as addMs3SwitchIfttt, but uses honyarMs4SwitchControlState with first arguments 1
	 * to 5 in order. Index 0 gives (1,0), index 7 gives (4,1) and index 8 gives (5,0). Any other
	 * index falls through to (5,1).
	 */
	static void addMs4SwitchIfttt(A1SelectDeviceAvtivity activity, ManageDevice device, String name, int index) {
		BLHonyarDataParse dataParse = new BLHonyarDataParse();
		// every switch takes two positions in the list, one for each state
		byte[] codeData = index == 0 ? dataParse.honyarMs4SwitchControlState(1, 0)
				: index == 1 ? dataParse.honyarMs4SwitchControlState(1, 1)
				: index == 2 ? dataParse.honyarMs4SwitchControlState(2, 0)
				: index == 3 ? dataParse.honyarMs4SwitchControlState(2, 1)
				: index == 4 ? dataParse.honyarMs4SwitchControlState(3, 0)
				: index == 5 ? dataParse.honyarMs4SwitchControlState(3, 1)
				: index == 6 ? dataParse.honyarMs4SwitchControlState(4, 0)
				: index == 7 ? dataParse.honyarMs4SwitchControlState(4, 1)
				: index == 8 ? dataParse.honyarMs4SwitchControlState(5, 0) : dataParse.honyarMs4SwitchControlState(5, 1);
		Intent intent = new Intent();
		intent.putExtra("INTENT_DEVICE", device);
		// The bytes are converted with DataConverter.toBytes before they go into the intent,
		// unlike in the MS3 path.
		intent.putExtra("INTENT_CODE_DATA", DataConverter.toBytes(codeData));
		intent.putExtra("INTENT_NAME", name);
		// Routing follows the same rule as in addMs3SwitchIfttt, based on the current device's
		// type.
		if (RmtApplaction.currentDevice.getDeviceType() != DeviceType.A1 && RmtApplaction.currentDevice.getDeviceType() != DeviceType.A1_SR1) {
			if (DeviceType.isSecureSerials(RmtApplaction.currentDevice.getDeviceType())) {
				intent.setClass(activity, S1AddIFTTTActivity.class);
			} else {
				intent.setClass(activity, S1AddIFTTTActivity.class);
			}
		} else {
			intent.setClass(activity, A1AddIFTTTActivity.class);
		}
		activity.startActivity(intent);
		activity.finish();
	}

	static void queryDeviceState(A1SelectDeviceAvtivity activity, ManageDevice device) {
		// Each call builds a new DeviceOperator, and the result comes back through a listener
		// bound to this activity.
		new DeviceOperator(activity, activity.getHelper()).refreshLightmates(device, new A1SelectDeviceListener(activity));
	}

	/**
	 * Works like queryDeviceState, but calls refreshHonyarSl and reports to
	 * SelectHonyarSlListener.
	 */
	static void queryDeviceInfo(A1SelectDeviceAvtivity activity, ManageDevice device) {
		new DeviceOperator(activity, activity.getHelper()).refreshHonyarSl(device, new SelectHonyarSlListener(activity));
	}

	/**
	 * Reads the device's relate row by its id. A data2 of "0" opens SelectSuperAcActivity and "1"
	 * opens SelectSupAirActivity. If there is no row or data2 is null, nothing starts; a
	 * SQLException is printed and also starts nothing.
	 */
	static void openAcSelect(A1SelectDeviceAvtivity activity, ManageDevice device) {
		try {
			DeviceRelateData relateData = new DeviceRelateDao(activity.getHelper()).queryForId(device.getId());
			if (relateData != null && relateData.getData2() != null) {
				Intent intent = new Intent();
				intent.putExtra("INTENT_DEVICE", device);
				// INTENT_SENSOR carries the type of the current device, not of the device picked
				// in the list.
				intent.putExtra("INTENT_SENSOR", RmtApplaction.currentDevice.getDeviceType());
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

	/**
	 * Backs spListView with the outer devices list. Item ids are plain positions, so an id only
	 * stays valid while the list is unchanged.
	 */
	final class DeviceAdapter extends BaseAdapter {

		/*
		 * (non-Javadoc)
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public final int getCount() {
			return devices.size();
		}
		/*
		 * (non-Javadoc)
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public final Object getItem(int position) {
			return getDevice(position);
		}
		
		private ManageDevice getDevice(int position) {
			return devices.get(position);
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public final long getItemId(int position) {
			return position;
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			
			DeviceViewHolder viewHolder = null;
			
			// A row is inflated only when no recycled view is given. A recycled view carries its
			// holder in its tag, so findViewById runs once per row view.
			if (convertView == null) {
				
				viewHolder = new DeviceViewHolder();
		
				convertView = getLayoutInflater().inflate(R.layout.a1_select_device_item_layout, null);
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
				viewHolder.name = (TextView) convertView.findViewById(R.id.name);
				
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (DeviceViewHolder) convertView.getTag();
			}
			
			// Each device has one icon file named by its MAC plus ".png", under the Settings.DEVICE_ICON_PATH
			// directory.
			imageLoader.displayImage(viewHolder.icon, Settings.DEVICE_ICON_PATH + File.separator + getDevice(position).getDeviceMac()+".png");
			viewHolder.name.setText(getDevice(position).getDeviceName());
			return convertView;
		}
		
		final class DeviceViewHolder {

			ImageView	icon;
			TextView	name;
		}

	}

	/**
	 * Backs rmListView with irSubTables, using the same row layout and holder pattern as
	 * DeviceAdapter.
	 */
	final class IrAdapter extends BaseAdapter {

		
		/*
		 * (non-Javadoc)
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public final int getCount() {
			return irSubTables.size();
		}
		/*
		 * (non-Javadoc)
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public final Object getItem(int position) {
			return getIrTable(position);
		}
		
		private SubIRTableData getIrTable(int position) {
			return irSubTables.get(position);
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public final long getItemId(int position) {
			return position;
		}

		/*
		 * (non-Javadoc)
		 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			
			IrViewHolder irViewHolder = null;
			
			if (convertView == null) {
				
				irViewHolder = new IrViewHolder();
		
				convertView = getLayoutInflater().inflate(R.layout.a1_select_device_item_layout, null);
				irViewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
				irViewHolder.name = (TextView) convertView.findViewById(R.id.name);
				
				convertView.setTag(irViewHolder);
				
			} else {
				irViewHolder = (IrViewHolder) convertView.getTag();
			}
			try {
				// The owning device is looked up on every bind, on the UI thread, to get its MAC
				// for the path DEVICE_DATA_PATH/mac/icon. On SQLException the icon keeps whatever
				// the recycled view last showed, while the name below is still set.
				ManageDevice device = manageDeviceDao.queryForId(getIrTable(position).getDeviceId());
				imageLoader.displayImage(irViewHolder.icon, Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac()+File.separator+getIrTable(position).getIcon());
			} catch (SQLException e) {
				e.printStackTrace();
			}
			irViewHolder.name.setText(getIrTable(position).getName());
			return convertView;
		}
		
		final class IrViewHolder {

			ImageView	icon;
			TextView	name;
		}

	}
	
	/**
	 * Fills devices and irSubTables in the background, then attaches both adapters on the UI
	 * thread. Devices of every listed type are collected first, and disallowed entries are removed
	 * at the end.
	 */
	final class LoadDevicesTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected final Void doInBackground(Void... params) {
			
			try {
				DeviceRelateDao relateDao = new DeviceRelateDao(getHelper());
				// Switch-type devices are appended type by type, so the list shows them grouped in
				// this order.
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_V2));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_HYC));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP3S_EU));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP3S_US));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_PLUS2));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_CC));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_PLUS));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP2));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.M1));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SP2_10A));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SP2_16A));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SP2_10A_2));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SP2_16A_2));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SWITCH1));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SWITCH2));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_MS3));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_MS4));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_NEW_MS4));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SL_MAIN_D800));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SL_MAIN_D480));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SL_SCENE_A));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SL_SCENE_B));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.LIGHTMATES_A));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SMART_LIGHT));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.DOOYA_CURTAIN));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.DOOYA_CURTAIN_V2));
				devices.addAll(manageDeviceDao.getDeviceList(DeviceType.DOOYA_CURTAIN_NEW));
				
				// OEM SP mini V2 devices are added without the relate-data check used for the two
				// groups below.
				devices.addAll(manageDeviceDao.getOemSpminiV2Device());
				// V1 and OEM V2 devices are kept only when their relate data2 is "0" or "1", the
				// two values openAcSelect knows how to open.
				for (ManageDevice device : manageDeviceDao.getV1Device()) {
					DeviceRelateData relateData = relateDao.queryForId(device.getId());
					if (relateData != null && relateData.getData2() != null &&
							(relateData.getData2().equals("0")||relateData.getData2().equals("1"))) {
						devices.add(device);
					}
				}
				for (ManageDevice device : manageDeviceDao.getOemV2Device()) {
					DeviceRelateData relateData = relateDao.queryForId(device.getId());
					if (relateData != null && relateData.getData2() != null &&
							(relateData.getData2().equals("0")||relateData.getData2().equals("1"))) {
						devices.add(device);
					}
				}
			
				// Only the sub-tables of RM-family devices are listed, not the devices themselves.
				// Each device is checked with isManageDeviceAllowed before its sub-tables are
				// read.
				List<ManageDevice> irDevices = manageDeviceDao.getDeviceList(DeviceType.RM2);
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS_HYC));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS_BL));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS2));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS_300));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS3));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS_R1));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_HOME_PLUS));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_HOME_PLUS_GDT));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PP));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM_MINI));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM_MINI_SHATE));
				irDevices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM_MINI_R2));
				if (irDevices != null) {
					
					for (ManageDevice device : irDevices) {
						
						if (RmtApplaction.isManageDeviceAllowed(device)) {
					
							List<SubIRTableData> irSubTableList = subIRTableDataDao
									.queryRmSubDeviceByDeviceId(device.getId());
							if (irSubTableList != null) {
								irSubTables.addAll(irSubTableList);
							}
						}
						
					}
					
				}
				
				// Drops devices that isManageDeviceAllowed rejects. Removal goes through the
				// iterator, because removing from the list inside a for-each loop would throw
				// ConcurrentModificationException.
				for (Iterator<ManageDevice> it = devices.iterator(); it.hasNext();) {
					
					ManageDevice manageDevice = it.next();
					
					if (RmtApplaction.isManageDeviceAllowed(manageDevice)) {
						
						continue;
					}
					
					it.remove();
				}
			
			} catch (SQLException e) {
				
				// A failure at any step empties both lists, so the screen shows two empty lists
				// instead of a partial load.
				e.printStackTrace();
				devices.clear();
				irSubTables.clear();
			}
				
			
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);
			deviceAdapter = new DeviceAdapter();
			spListView.setAdapter(deviceAdapter);
			irAdapter = new IrAdapter();
			rmListView.setAdapter(irAdapter);
		}
		
	}

}
