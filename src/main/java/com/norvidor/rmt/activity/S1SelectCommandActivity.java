/*
 * Lets the user build the command list of an S1 rule: the rule arrives as the S1CloudIftttInfo
 * extra "INTENT_ACTION", and LoadTask fills two lists off the UI thread, one of selectable devices
 * and one of IR tables, each shown in its own ListView. Picking entries leads, through listener
 * classes and the static helpers below, to menus or other screens. The chosen command comes back
 * through onNewIntent or onActivityResult, is stored as a hex record by addDeviceCommand, and
 * refreshCommandList redraws the ordered summary. iftttInfo, displayedDevices and commandOrders
 * are shared by all of these. iftttInfo must be set in onCreate before LoadTask is built, because
 * that task copies its device commands when it is created.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.S1CloudIftttInfo;
import com.norvidor.rmt.net.data.S1CommandDevicelInfo;
import com.norvidor.rmt.net.data.S1CommandSceneInfo;
import com.norvidor.rmt.udp.DataConverter;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.TitledMenuDialog;
import com.example.bljnitest.BLHoneyWellDataParse;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Each summary row uses the activity as its long-click listener. The static helpers take the
 * activity as a parameter and read its package-private fields, so listener classes in this package
 * can drive it.
 */
public class S1SelectCommandActivity extends TitleActivity implements View.OnLongClickListener {

	/**
	 * Clicking this layout is handled by S1CommandSceneClickListener. deviceLayout holds the
	 * summary rows, which refreshCommandList rebuilds from scratch on every call.
	 */
	private LinearLayout sceneLayout;
	private LinearLayout deviceLayout;

	/**
	 * spListView shows displayedDevices through deviceAdapter. rmListView shows displayedIrTables
	 * through irAdapter.
	 */
	private ListView spListView;
	private ListView rmListView;

	ManageDeviceDao manageDeviceDao;
	private SubIRTableDataDao subIrTableDao;
	private ImageHelper imageLoader;
	DeviceAdapter deviceAdapter;
	private IrAdapter irAdapter;

	S1CloudIftttInfo iftttInfo;
	BLNetworkDataParse dataParse;
	BLHoneyWellDataParse honeyWellParse;

	/**
	 * These are what the adapters read. They change only on the UI thread: in
	 * LoadTask.onPostExecute and in addDeviceCommand, and each change must be followed by
	 * notifyDataSetChanged.
	 */
	List<ManageDevice> displayedDevices = new ArrayList<ManageDevice>();
	List<SubIRTableData> displayedIrTables = new ArrayList<SubIRTableData>();

	/**
	 * Written only by LoadTask on its worker thread, then copied into the displayed lists in
	 * onPostExecute.
	 */
	private List<ManageDevice> loadedDevices = new ArrayList<ManageDevice>();
	private List<SubIRTableData> loadedIrTables = new ArrayList<SubIRTableData>();

	private View headLineView;

	/**
	 * Sorted order values of every device and scene command, rebuilt by refreshCommandList.
	 * addDeviceCommand takes its last element plus one as the next order.
	 */
	private List<Integer> commandOrders = new ArrayList<Integer>();

	/**
	 * The menu items come from honyar_switch2_array. HoneyWellControlListener gets the same array,
	 * so its positions match the shown labels.
	 */
	static void showHonyarSwitch2Dialog(S1SelectCommandActivity activity, ManageDevice device) {
		String[] items = activity.getResources().getStringArray(R.array.honyar_switch2_array);
		TitledMenuDialog.showMenu(activity, activity.getString(R.string.please_choose), items,
				new HoneyWellControlListener(activity, device, items)).show();
	}

	/**
	 * Shows the sp_status choices. The command name and index chosen in an earlier menu are passed
	 * through unchanged to SelectCommandOptionListener.
	 */
	static void showSwitchStatusDialog(S1SelectCommandActivity activity, ManageDevice device, String name, int index) {
		String[] items = activity.getResources().getStringArray(R.array.sp_status);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), items, "",
				new SelectCommandOptionListener(activity, items, device, name, index)).show();
	}

	/**
	 * Linear scan by MAC over the displayed devices only. It returns false on an empty list, and
	 * after addDeviceCommand has removed a single-command device.
	 */
	static boolean isDeviceListed(S1SelectCommandActivity activity, String mac) {
		for (ManageDevice device : activity.displayedDevices) {
			if (device.getDeviceMac().equals(mac)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same pattern as the switch2 menu, with honyar_ms1_array and S1CommandDeviceMenuListener.
	 */
	static void showHonyarMs1Dialog(S1SelectCommandActivity activity, ManageDevice device) {
		String[] items = activity.getResources().getStringArray(R.array.honyar_ms1_array);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), items, "",
				new S1CommandDeviceMenuListener(activity, device, items)).show();
	}

	// index: even values switch off, odd values switch on
	static void addHonyarMs3Command(S1SelectCommandActivity activity, ManageDevice device, String name, int index) {
		// The index picks a channel and a state. 0/1 give channel 3, 2/3 give 0, 4/5 give 1, 6/7
		// give 2, 8 gives (4,0), and any other value gives (4,1). For example, index 5 becomes
		// honyarMs3SwitchControl(1,1). The result goes straight to addDeviceCommand without
		// conversion.
		BLHonyarDataParse parse = new BLHonyarDataParse();
		activity.addDeviceCommand(device,
				index == 0 ? parse.honyarMs3SwitchControl(3, 0)
				: index == 1 ? parse.honyarMs3SwitchControl(3, 1)
				: index == 2 ? parse.honyarMs3SwitchControl(0, 0)
				: index == 3 ? parse.honyarMs3SwitchControl(0, 1)
				: index == 4 ? parse.honyarMs3SwitchControl(1, 0)
				: index == 5 ? parse.honyarMs3SwitchControl(1, 1)
				: index == 6 ? parse.honyarMs3SwitchControl(2, 0)
				: index == 7 ? parse.honyarMs3SwitchControl(2, 1)
				: index == 8 ? parse.honyarMs3SwitchControl(4, 0) : parse.honyarMs3SwitchControl(4, 1), name);
	}

	/**
	 * Item labels come from RmtApplaction.settingUnit.getHonyarms, keyed by the device MAC and a
	 * channel number starting at 1 plus a label. Each matched type ends its array with all_off and
	 * all_on, so the final two positions always mean those group actions.
	 */
	static void showMultiSwitchDialog(S1SelectCommandActivity activity, ManageDevice device) {
		String[] items = null;
		String mac = device.getDeviceMac();
		if (device.getDeviceType() == DeviceType.HONYAR_MS4) {
			items = new String[] { RmtApplaction.settingUnit.getHonyarms(mac, 1, "S1"),
					RmtApplaction.settingUnit.getHonyarms(mac, 2, "S2"),
					RmtApplaction.settingUnit.getHonyarms(mac, 3, "S3"),
					RmtApplaction.settingUnit.getHonyarms(mac, 4, "S4"), activity.getString(R.string.all_off),
					activity.getString(R.string.all_on) };
		} else if (device.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
			// Same layout as the first branch, but the fourth channel carries the label "USB"
			// instead of "S4".
			items = new String[] { RmtApplaction.settingUnit.getHonyarms(mac, 1, "K1"),
					RmtApplaction.settingUnit.getHonyarms(mac, 2, "K2"),
					RmtApplaction.settingUnit.getHonyarms(mac, 3, "K3"),
					RmtApplaction.settingUnit.getHonyarms(mac, 4, "USB"), activity.getString(R.string.all_off),
					activity.getString(R.string.all_on) };
		} else if (device.getDeviceType() == DeviceType.NEW_SWITCH1 || device.getDeviceType() == DeviceType.TW2_1) {
			items = new String[] { RmtApplaction.settingUnit.getHonyarms(mac, 1, "S1"),
					activity.getString(R.string.all_off), activity.getString(R.string.all_on) };
		} else if (device.getDeviceType() == DeviceType.NEW_SWITCH2 || device.getDeviceType() == DeviceType.TW2_2) {
			items = new String[] { RmtApplaction.settingUnit.getHonyarms(mac, 1, "S1"),
					RmtApplaction.settingUnit.getHonyarms(mac, 2, "S2"), activity.getString(R.string.all_off),
					activity.getString(R.string.all_on) };
		} else if (device.getDeviceType() == DeviceType.NEW_SWITCH3 || device.getDeviceType() == DeviceType.TW2_3) {
			items = new String[] { RmtApplaction.settingUnit.getHonyarms(mac, 1, "S1"),
					RmtApplaction.settingUnit.getHonyarms(mac, 2, "S2"),
					RmtApplaction.settingUnit.getHonyarms(mac, 3, "S3"), activity.getString(R.string.all_off),
					activity.getString(R.string.all_on) };
		}
		// The same items array goes to S1CommandSceneMenuListener, which maps the chosen position
		// back to a channel or group action.
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), items, "",
				new S1CommandSceneMenuListener(activity, items, device)).show();
	}

	/**
	 * Same status menu as showSwitchStatusDialog, but S1CommandNestedMenuListener handles the
	 * choice.
	 */
	static void showMultiSwitchStatusDialog(S1SelectCommandActivity activity, ManageDevice device, String name, int index) {
		String[] items = activity.getResources().getStringArray(R.array.sp_status);
		TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), items, "",
				new S1CommandNestedMenuListener(activity, items, device, name, index)).show();
	}

	/**
	 * Asks DeviceOperator to refresh the device through refreshHonyarSl. The answer arrives later
	 * in S1CommandHonyarCallback, not in this method.
	 */
	static void queryHonyarMs4State(S1SelectCommandActivity activity, ManageDevice device) {
		new DeviceOperator(activity, activity.getHelper()).refreshHonyarSl(device, new S1CommandHonyarCallback(activity));
	}

	// index: even values switch off, odd values switch on
	static void addHonyarMs4Command(S1SelectCommandActivity activity, ManageDevice device, String name, int index) {
		// Channels here start at 1: index pair 0/1 gives channel 1, 2/3 gives 2, 4/5 gives 3, 6/7
		// gives 4, 8 gives (5,0), and anything else gives (5,1). For example, index 6 becomes
		// honyarMs4SwitchControlState(4,0). The result is passed through DataConverter.toBytes
		// before it is stored.
		BLHonyarDataParse parse = new BLHonyarDataParse();
		activity.addDeviceCommand(device,
				DataConverter.toBytes(index == 0 ? parse.honyarMs4SwitchControlState(1, 0)
				: index == 1 ? parse.honyarMs4SwitchControlState(1, 1)
				: index == 2 ? parse.honyarMs4SwitchControlState(2, 0)
				: index == 3 ? parse.honyarMs4SwitchControlState(2, 1)
				: index == 4 ? parse.honyarMs4SwitchControlState(3, 0)
				: index == 5 ? parse.honyarMs4SwitchControlState(3, 1)
				: index == 6 ? parse.honyarMs4SwitchControlState(4, 0)
				: index == 7 ? parse.honyarMs4SwitchControlState(4, 1)
				: index == 8 ? parse.honyarMs4SwitchControlState(5, 0) : parse.honyarMs4SwitchControlState(5, 1)), name);
	}

	/**
	 * Same asynchronous pattern as queryHonyarMs4State, with refreshLightmates and
	 * S1CommandLightmatesCallback.
	 */
	static void queryDeviceState(S1SelectCommandActivity activity, ManageDevice device) {
		new DeviceOperator(activity, activity.getHelper()).refreshLightmates(device, new S1CommandLightmatesCallback(activity));
	}

	// at most 8 commands, scene commands counted by their content
	static boolean canAddCommand(S1SelectCommandActivity activity) {
		// Each device command counts as one, while each scene counts by its content size, not as
		// one entry.
		int size = activity.iftttInfo.getCommandInfo().getDeviceCommandList().size();
		for (S1CommandSceneInfo sceneInfo : activity.iftttInfo.getCommandInfo().getSceneCommandList()) {
			size = sceneInfo.getContent().size() + size;
		}
		// Only a total above 8 is refused. Six device commands plus a scene with three entries
		// give 9, which shows the toast and returns false. A total of exactly 8 returns true.
		if (size > 8) {
			AppHelper.showToast(activity, R.string.max_s1_command_list);
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.s1_select_command_layout);
		this.setTitle(R.string.select_order, R.color.white);
		this.setBackVisible(R.drawable.back_white, R.color.white);
		// Must stay before the LoadTask creation below, since LoadTask copies this object's device
		// command list in a field initializer. refreshCommandList also reads it.
		iftttInfo = (S1CloudIftttInfo) getIntent().getSerializableExtra("INTENT_ACTION");

		imageLoader = ImageHelper.getInstance(this);
		dataParse = BLNetworkDataParse.getInstance();
		honeyWellParse = new BLHoneyWellDataParse();

		headLineView = this.findViewById(R.id.head_line_view);
		sceneLayout = (LinearLayout) this.findViewById(R.id.scene_layout);
		deviceLayout = (LinearLayout) this.findViewById(R.id.device_layout);

		spListView = (ListView) findViewById(R.id.sp_lsit);
		rmListView = (ListView) findViewById(R.id.rm_lsit);

		// The device list and the IR list each get their own click listener holding this activity.
		// Those listeners lead to the dialogs and helpers above.
		spListView.setOnItemClickListener(new SelectCommandItemClick(this));

		rmListView.setOnItemClickListener(new S1CommandItemClickListener(this));

		sceneLayout.setOnClickListener(new S1CommandSceneClickListener(this));

		// The save button's S1CommandConfirmClickListener works on the iftttInfo held here.
		this.setRightButtonOnClick(R.string.save, R.color.white, new S1CommandConfirmClickListener(this));

		// LoadTask and both adapters use these DAOs.
		try {
			manageDeviceDao = new ManageDeviceDao(this.getHelper());
			subIrTableDao = new SubIRTableDataDao(this.getHelper());
		} catch (Exception e) {
		}

		deviceAdapter = new DeviceAdapter();
		irAdapter = new IrAdapter();
		spListView.setAdapter(deviceAdapter);
		rmListView.setAdapter(irAdapter);

		// The query runs in the background, while refreshCommandList draws the already stored
		// commands right away without waiting for it.
		LoadTask task = new LoadTask();
		task.execute();

		refreshCommandList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful reply to request code 2 is handled. The returned rule replaces the
		// whole iftttInfo, and the summary is redrawn from it.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			iftttInfo = (S1CloudIftttInfo) data.getSerializableExtra("INTENT_ACTION");
			refreshCommandList();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A command chosen on another screen comes back as extras: the device, its code data and a
		// display name. The device type decides how the code data becomes the bytes that are
		// stored. Without a device extra, nothing happens.
		ManageDevice device = (ManageDevice) intent.getSerializableExtra("INTENT_DEVICE");
		Log.e("getIntentData", String.valueOf(device));
		if (device != null) {
			// For these types the extra is a CodeData object, not bytes. Its IR code is wrapped in
			// BLRM2Irda and encoded by dataParse.BLRM2IrdaSendBytes.
			if (DeviceType.isRm2Serials(device.getDeviceType())) {
				CodeData codeData = (CodeData) intent.getSerializableExtra("INTENT_CODE_DATA");
				BLRM2Irda irda = new BLRM2Irda();
				irda.irda = codeData.getIrCode();
				addDeviceCommand(device, dataParse.BLRM2IrdaSendBytes(irda),intent.getStringExtra("INTENT_NAME"));
			} else if (device.getDeviceType() == DeviceType.M1) {
				byte[] data = intent.getByteArrayExtra("INTENT_CODE_DATA");
				addDeviceCommand(device, data,intent.getStringExtra("INTENT_NAME"));
			} else if (device.getDeviceType() > DeviceType.MIN_OEM_V2_TYPE && device.getDeviceType() < DeviceType.MAX_OEM_V2_TYPE) {
				byte[] data = intent.getByteArrayExtra("INTENT_CODE_DATA");
				addDeviceCommand(device, data,intent.getStringExtra("INTENT_NAME"));
			} else if (device.getDeviceType() < 10000) {
				// v1
				byte[] data = intent.getByteArrayExtra("INTENT_CODE_DATA");
				// Reached only for types below 10000 that matched none of the earlier branches.
				// The raw bytes are wrapped by sendV1Device together with the device's password,
				// type and MAC.
				data = dataParse.sendV1Device(device.getDevicePassword(), 101, device.getDeviceType(), device.getDeviceMac(), data);
				addDeviceCommand(device, data,intent.getStringExtra("INTENT_NAME"));
			} else if (device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B
					|| device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480) {
				// Like M1, OEM v2 and the final else, these types store the extra bytes unchanged.
				byte[] data = intent.getByteArrayExtra("INTENT_CODE_DATA");
				addDeviceCommand(device, data,intent.getStringExtra("INTENT_NAME"));
			} else {
				byte[] data = intent.getByteArrayExtra("INTENT_CODE_DATA");
				addDeviceCommand(device, data,intent.getStringExtra("INTENT_NAME"));
			}
		}
	}

	final void addDeviceCommand(ManageDevice device, byte[] out, String name) {
		// The command bytes and the device public key are both stored as hex strings, alongside
		// the device type, MAC and terminal id.
		S1CommandDevicelInfo info = new S1CommandDevicelInfo();
		info.setCommand(AppHelper.bytesToHex(out));
		info.setCommandName(name);
		info.setDeviceType(device.getDeviceType());
		info.setMac(device.getDeviceMac());
		info.setTerminalId(device.getTerminalId());
		info.setPublicKey(AppHelper.bytesToHex(device.getPublicKey()));

		// refreshCommandList keeps commandOrders sorted, so its last element is the largest order.
		// With orders [0, 1, 4], the new command gets 5. With no commands, it gets 0.
		info.setOrder((commandOrders.isEmpty()) ? 0 : commandOrders.get(commandOrders.size() - 1) + 1);
		// multi-switch devices stay selectable for further commands
		if(!(device.getDeviceType() == DeviceType.HONYAR_MS4 
				|| device.getDeviceType() == DeviceType.HONYAR_NEW_MS4
				|| device.getDeviceType() == DeviceType.HONYAR_MS3
				|| device.getDeviceType() == DeviceType.NEW_SWITCH2
				|| device.getDeviceType() == DeviceType.NEW_SWITCH3
				|| device.getDeviceType() == DeviceType.TW2_2
				|| device.getDeviceType() == DeviceType.TW2_3)){
			// Devices outside the multi-channel types take a single command, so their entry leaves
			// the selectable list. The loop breaks right after remove, so the iteration never
			// continues over the modified list.
			for (ManageDevice manageDevice : this.displayedDevices) {
				if (manageDevice.getDeviceMac().equals(device.getDeviceMac())) {
					this.displayedDevices.remove(manageDevice);
					deviceAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
		// The refresh that follows rebuilds commandOrders, so the next call derives its order from
		// this entry too.
		iftttInfo.getCommandInfo().getDeviceCommandList().add(info);
		refreshCommandList();
	}

	final void refreshCommandList() {
		// Every call starts from empty rows and an empty order list, so repeated calls never
		// duplicate rows.
		deviceLayout.removeAllViews();
		commandOrders.clear();

		for (S1CommandDevicelInfo deviceInfo : iftttInfo.getCommandInfo().getDeviceCommandList()) {
			commandOrders.add(deviceInfo.getOrder());
		}

		for (S1CommandSceneInfo sceneInfo : iftttInfo.getCommandInfo().getSceneCommandList()) {
			commandOrders.add(sceneInfo.getOrder());
		}

		// Sorting gives both the on-screen row order and the largest-last rule that
		// addDeviceCommand relies on.
		Collections.sort(commandOrders);

		// Each order value gets a freshly inflated row. The row is filled from the first device
		// command carrying that order, and the scene loop then looks for a scene carrying the same
		// order.
		for (int order : commandOrders) {

			View view = getLayoutInflater().inflate(R.layout.s1_select_device_item_layout, null);

			for (S1CommandDevicelInfo deviceInfo : iftttInfo.getCommandInfo().getDeviceCommandList()) {
				if (deviceInfo.getOrder() != order) {
					continue;
				}
				ImageView icon = (ImageView) view.findViewById(R.id.icon);
				TextView name = (TextView) view.findViewById(R.id.name);
				TextView commandName = (TextView) view.findViewById(R.id.command_name);

				try {
					// The device is looked up by MAC to show its current name and icon. If it is
					// not found, the row keeps its layout defaults but is still tagged and added.
					ManageDevice device = manageDeviceDao.getDeviceByMac(deviceInfo.getMac());
					if (device != null) {
						name.setText(device.getDeviceName());
						imageLoader.displayImage(icon, Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + ".png");
						commandName.setText(deviceInfo.getCommandName());
						commandName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}

				// The tag carries the command record itself, so S1CommandRemoveClickListener can
				// tell from the view which entry to delete.
				view.setTag(deviceInfo);
				view.setOnLongClickListener(this);
				deviceLayout.addView(view);
				break;
			}

			for (S1CommandSceneInfo sceneInfo : iftttInfo.getCommandInfo().getSceneCommandList()) {
				if (sceneInfo.getOrder() == order) {
					ImageView icon = (ImageView) view.findViewById(R.id.icon);
					TextView name = (TextView) view.findViewById(R.id.name);
					TextView commandName = (TextView) view.findViewById(R.id.command_name);

					name.setText(sceneInfo.getName());
					commandName.setVisibility(View.GONE);
					// Scene rows hide the command name and load the icon file named after the
					// scene id, reporting through CommandImageLoadListener.
					imageLoader.displayImageWithListener(icon, Settings.SCENE_IMAGE_PATH + File.separator + "scene_" + sceneInfo.getId() + ".png", new CommandImageLoadListener(this));
					view.setTag(sceneInfo);
					view.setOnLongClickListener(this);
					deviceLayout.addView(view);

					break;
				}
			}
		}
		// The header line shows only while at least one command exists.
		headLineView.setVisibility((commandOrders.isEmpty()) ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean onLongClick(View view) {
		// A confirmation dialog is shown, and the actual removal is done by
		// S1CommandRemoveClickListener with the pressed view. Returning true consumes the long
		// press.
		AlertDialogs.showMessageRes(S1SelectCommandActivity.this, R.string.delete_task_hint, new S1CommandRemoveClickListener(this, view));
		return true;
	}

	// data2 of the relate data chooses the air conditioner ("0") or air device ("1") page
	static void startAirDeviceSelect(S1SelectCommandActivity activity, ManageDevice device) {
		try {
			// The relate row is looked up by the device id; without one, or with a null data2,
			// nothing is started. INTENT_SENSOR carries the type of RmtApplaction.currentDevice,
			// not of this device.
			DeviceRelateData relateData = new DeviceRelateDao(activity.getHelper()).queryForId(device.getId());
			if (relateData != null && relateData.getData2() != null) {
				Intent intent = new Intent();
				intent.putExtra("INTENT_DEVICE", device);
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
	 * Reads displayedDevices live on each call, so any change to that list needs
	 * notifyDataSetChanged before the next layout pass.
	 */
	final class DeviceAdapter extends BaseAdapter {
		@Override
		public final Object getItem(int position) {
			return getDevice(position);
		}

		@Override
		public final int getCount() {
			return displayedDevices.size();
		}

		private ManageDevice getDevice(int position) {
			return displayedDevices.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// A view holder is created only when a new row is inflated; recycled rows take it back
			// from their tag, which avoids repeated findViewById calls.
			DeviceViewHolder holder;
			View view = convertView;
			if (view == null) {
				holder = new DeviceViewHolder();
				LayoutInflater inflater = getLayoutInflater();
				view = inflater.inflate(R.layout.s1_select_device_item_layout, null);

				holder.icon = (ImageView) view.findViewById(R.id.icon);
				holder.name = (TextView) view.findViewById(R.id.name);
				view.setTag(holder);

			} else {
				holder = (DeviceViewHolder) view.getTag();
			}

			// The icon file is named by the device MAC with ".png", under
			// Settings.DEVICE_ICON_PATH.
			imageLoader.displayImage(holder.icon, Settings.DEVICE_ICON_PATH + File.separator + getDevice(position).getDeviceMac() + ".png");
			holder.name.setText(getDevice(position).getDeviceName());
			return view;
		}

		final class DeviceViewHolder {
			ImageView icon;
			TextView name;
		}

	}

	/**
	 * Same recycling scheme as DeviceAdapter, over displayedIrTables.
	 */
	final class IrAdapter extends BaseAdapter {

		@Override
		public final Object getItem(int position) {
			return getIrTable(position);
		}

		@Override
		public final int getCount() {
			return displayedIrTables.size();
		}

		private SubIRTableData getIrTable(int position) {
			return displayedIrTables.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			IrViewHolder holder;
			View view = convertView;
			if (view == null) {
				holder = new IrViewHolder();
				LayoutInflater inflater = getLayoutInflater();
				view = inflater.inflate(R.layout.s1_select_device_item_layout, null);

				holder.icon = (ImageView) view.findViewById(R.id.icon);
				holder.name = (TextView) view.findViewById(R.id.name);
				view.setTag(holder);

			} else {
				holder = (IrViewHolder) view.getTag();
			}

			try {
				// Each bind queries the owning device by the table's device id, because the icon
				// lives in a folder named by that device's MAC. On SQLException the icon is left
				// as it was, but the name is still set.
				ManageDevice device = manageDeviceDao.queryForId(getIrTable(position).getDeviceId());
				imageLoader.displayImage(holder.icon, Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac() + File.separator + getIrTable(position).getIcon());
			} catch (SQLException e) {
				e.printStackTrace();
			}
			holder.name.setText(getIrTable(position).getName());
			return view;
		}

		final class IrViewHolder {
			ImageView icon;
			TextView name;
		}

	}

	/**
	 * Runs on a worker thread and writes only loadedDevices and loadedIrTables. The displayed
	 * lists are replaced later on the UI thread in onPostExecute.
	 */
	final class LoadTask extends AsyncTask<Void, Void, Void> {
		// Taken on the UI thread when the task is created.
		private final List<S1CommandDevicelInfo> existingCommands = new ArrayList<S1CommandDevicelInfo>(
				iftttInfo.getCommandInfo().getDeviceCommandList());

		@Override
		protected final Void doInBackground(Void... params) {
			return loadData();
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);
			displayedDevices.clear();
			displayedIrTables.clear();

			displayedDevices.addAll(loadedDevices);
			displayedIrTables.addAll(loadedIrTables);

			deviceAdapter.notifyDataSetChanged();
			irAdapter.notifyDataSetChanged();
		}

		private Void loadData() {
			try {
				DeviceRelateDao deviceRelateDao = new DeviceRelateDao(getHelper());

				// The device list is built by fixed type codes, and list order follows the call
				// order below.
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10016));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10024));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(30030));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(38010));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(38009));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(38012));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(31001));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(31002));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10035));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10038));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10001));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10015));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10009));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10010));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10011));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10012));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10019));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(20149));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(20186));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(20198));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(20206));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(20207));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(20276));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(20277));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(20278));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10022));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10023));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10020));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(10021));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(15));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(45));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(20045));
				loadedDevices.addAll(manageDeviceDao.getDeviceList(20290));

				loadedDevices.addAll(manageDeviceDao.getOemSpminiV2Device());

				// v1 and oem v2 devices only when related as air conditioner ("0") or air device ("1")
				for (ManageDevice manageDevice : manageDeviceDao.getV1DeviceAboutS1()) {
					DeviceRelateData relateData = deviceRelateDao.queryForId(manageDevice.getId());
					if (relateData != null && relateData.getData2() != null
							&& (relateData.getData2().equals("0") || relateData.getData2().equals("1"))) {
						loadedDevices.add(manageDevice);
					}
				}

				for (ManageDevice manageDevice : manageDeviceDao.getOemV2Device()) {
					DeviceRelateData relateData = deviceRelateDao.queryForId(manageDevice.getId());
					if (relateData != null && relateData.getData2() != null
							&& (relateData.getData2().equals("0") || relateData.getData2().equals("1"))) {
						loadedDevices.add(manageDevice);
					}
				}

				// Iterator.remove drops devices rejected by RmtApplaction.isManageDeviceAllowed
				// while iterating, without a concurrent modification error.
				Iterator<ManageDevice> iterator = loadedDevices.iterator();
				while (iterator.hasNext()) {
					ManageDevice manageDevice = iterator.next();
					if (!RmtApplaction.isManageDeviceAllowed(manageDevice)) {
						iterator.remove();
					}
				}

				// Only the IR tables of these hosts appear in rmListView, not the hosts
				// themselves. Each host must also pass isManageDeviceAllowed.
				List<ManageDevice> irDevices = manageDeviceDao.getDeviceList(10002);
				irDevices.addAll(manageDeviceDao.getDeviceList(10115));
				irDevices.addAll(manageDeviceDao.getDeviceList(10108));
				irDevices.addAll(manageDeviceDao.getDeviceList(10026));
				irDevices.addAll(manageDeviceDao.getDeviceList(10145));
				irDevices.addAll(manageDeviceDao.getDeviceList(10135));
				irDevices.addAll(manageDeviceDao.getDeviceList(10123));
				irDevices.addAll(manageDeviceDao.getDeviceList(10150));
				irDevices.addAll(manageDeviceDao.getDeviceList(10119));
				irDevices.addAll(manageDeviceDao.getDeviceList(10153));
				irDevices.addAll(manageDeviceDao.getDeviceList(10141));
				irDevices.addAll(manageDeviceDao.getDeviceList(10039));
				irDevices.addAll(manageDeviceDao.getDeviceList(10146));
				irDevices.addAll(manageDeviceDao.getDeviceList(10127));

				if (irDevices != null) {
					for (ManageDevice manageDevice : irDevices) {
						if (RmtApplaction.isManageDeviceAllowed(manageDevice)) {
							List<SubIRTableData> irTables = subIrTableDao.queryRmSubDeviceByDeviceId(manageDevice.getId());
							if (irTables != null) {
								loadedIrTables.addAll(irTables);
							}
						}
					}
				}

				// Uses the snapshot taken at creation, so the result does not depend on later
				// changes to the rule. This applies the same rule as addDeviceCommand: a
				// non-multi-channel device that already has a command is dropped, at most one
				// entry per command.
				for(S1CommandDevicelInfo data:existingCommands){
					for(ManageDevice manageDevice:loadedDevices){
						if(!(manageDevice.getDeviceType() == DeviceType.HONYAR_MS4 
								|| manageDevice.getDeviceType() == DeviceType.HONYAR_NEW_MS4
								|| manageDevice.getDeviceType() == DeviceType.HONYAR_MS3
								|| manageDevice.getDeviceType() == DeviceType.NEW_SWITCH2
								|| manageDevice.getDeviceType() == DeviceType.NEW_SWITCH3
								|| manageDevice.getDeviceType() == DeviceType.TW2_2
								|| manageDevice.getDeviceType() == DeviceType.TW2_3)){
							if(manageDevice.getDeviceMac().equals(data.getMac())){
								loadedDevices.remove(manageDevice);
								break;
							}
						}
					}
				}

			} catch (SQLException e) {
				// On a query failure the lists keep what was added before the error, and
				// onPostExecute still publishes them.
				e.printStackTrace();
			}
			return null;
		}
	}
}
