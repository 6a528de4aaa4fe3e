/*
 * Lets the user pick the device or learned IR entry that a camera linkage rule will act on, then
 * moves on to the next screen. onCreate builds the DAOs and the two list views, then starts
 * LoadDevicesTask. The task fills the shared devices and irTableDataList fields on a worker thread
 * and attaches one adapter per list back on the UI thread. Row clicks go to listener classes
 * constructed with this activity. The static helpers also take the activity as a parameter and
 * open option dialogs, start device queries, open an air-conditioner picker, or encode a switch
 * command and hand it to IPCSetIFTTTActivity.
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
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.udp.DataConverter;
import com.norvidor.rmt.common.Settings;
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

/**
 * 选择设备界面（智能联动）
 */
public class IPCSelectDeviceActivity extends TitleActivity {

    private ListView              deviceListView;
    private ListView              irListView;
    private ImageHelper           imageLoader;
    private DeviceAdapter         deviceAdapter;
    private IrTableAdapter        irAdapter;
    /**
     * Created in onCreate and read in loadDevices on the worker thread to fetch the sub IR entries
     * of each remote device.
     */
    private SubIRTableDataDao     subIrTableDataDao;
    ManageDevice                  selectedDevice;
    /**
     * Package-private and shared by LoadDevicesTask and IrTableAdapter; it is null if construction
     * in onCreate threw.
     */
    ManageDeviceDao               manageDeviceDao;

    /**
     * Appended to by LoadDevicesTask in query order and never cleared, so an index here is the row
     * position DeviceAdapter shows and the list click listener receives.
     */
    List<ManageDevice>            devices       = new ArrayList<ManageDevice>();
    /**
     * Rows of the second list, in the order their parent remotes were queried; IrTableAdapter
     * reads it by position.
     */
    List<SubIRTableData>          irTableDataList = new ArrayList<SubIRTableData>();

    /**
     * The callback is handed the same sp_status array plus the device, name and index chosen
     * earlier; showSwitchStatusDialog shows this same array but passes a different callback class.
     */
    static void showSpStatusDialog(IPCSelectDeviceActivity activity, ManageDevice device, String name, int index) {
        String[] stringArray = activity.getResources().getStringArray(R.array.sp_status);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), stringArray, "",
                new DeviceNamedOptionCallback(activity, stringArray, device, name, index)).show();
    }

    /**
     * Uses showMenu instead of showTitledMenu, so no extra empty string argument is passed.
     */
    static void showHonyarSwitch2Dialog(IPCSelectDeviceActivity activity, ManageDevice device) {
        String[] stringArray = activity.getResources().getStringArray(R.array.honyar_switch2_array);
        TitledMenuDialog.showMenu(activity, activity.getString(R.string.please_choose), stringArray,
                new HoneywellOptionCallback(activity, device, stringArray)).show();
    }

    /**
     * Maps the picked row to the two encoder arguments: rows come in pairs, the pair picks the
     * first argument in the order 3, 0, 1, 2, 4, and the even or odd member picks 0 or 1. For
     * example index 5 is the second row of the third pair, so it gives (1, 1). Any index outside 0
     * to 8, including a negative one, falls to (4, 1).
     */
    static void startHonyarMs3Ifttt(IPCSelectDeviceActivity activity, ManageDevice device, String name, int index) {
        BLHonyarDataParse parse = new BLHonyarDataParse();
        byte[] codeData;
        if (index == 0) {
            codeData = parse.honyarMs3SwitchControl(3, 0);
        } else if (index == 1) {
            codeData = parse.honyarMs3SwitchControl(3, 1);
        } else if (index == 2) {
            codeData = parse.honyarMs3SwitchControl(0, 0);
        } else if (index == 3) {
            codeData = parse.honyarMs3SwitchControl(0, 1);
        } else if (index == 4) {
            codeData = parse.honyarMs3SwitchControl(1, 0);
        } else if (index == 5) {
            codeData = parse.honyarMs3SwitchControl(1, 1);
        } else if (index == 6) {
            codeData = parse.honyarMs3SwitchControl(2, 0);
        } else if (index == 7) {
            codeData = parse.honyarMs3SwitchControl(2, 1);
        } else if (index == 8) {
            codeData = parse.honyarMs3SwitchControl(4, 0);
        } else {
            codeData = parse.honyarMs3SwitchControl(4, 1);
        }
        // The raw byte array goes under INTENT_CODE_DATA here, while startHonyarMs4Ifttt stores
        // the result of DataConverter.toBytes under the same key.
        Intent intent = new Intent();
        // Keys INTENT_DEVICE, INTENT_CODE_DATA and INTENT_NAME are the ones startHonyarMs4Ifttt
        // also sets, so the next screen receives the same three extras from either path.
        intent.putExtra("INTENT_DEVICE", device);
        intent.putExtra("INTENT_CODE_DATA", codeData);
        intent.putExtra("INTENT_NAME", name);
        intent.setClass(activity, IPCSetIFTTTActivity.class);
        activity.startActivity(intent);
        // Finishing after the start removes this picker from the back stack, so returning from
        // IPCSetIFTTTActivity skips it.
        activity.finish();
    }

    /**
     * Options come from honyar_ms1_array; only the device and the array reach the callback, not a
     * name or index.
     */
    static void showHonyarMs1Dialog(IPCSelectDeviceActivity activity, ManageDevice device) {
        String[] stringArray = activity.getResources().getStringArray(R.array.honyar_ms1_array);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), stringArray, "",
                new DeviceOptionCallback(activity, device, stringArray)).show();
    }

    static void showSwitchStatusDialog(IPCSelectDeviceActivity activity, ManageDevice device, String name, int index) {
        String[] stringArray = activity.getResources().getStringArray(R.array.sp_status);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), stringArray, "",
                new DeviceNamedOptionCallbackAlt(activity, stringArray, device, name, index)).show();
    }

    /**
     * Builds one row per switch channel followed by all-off and all-on, then hands the rows to the
     * callback. Each channel label is read from RmtApplaction.settingUnit by device MAC and
     * 1-based channel number, with a literal label passed alongside.
     */
    static void showHonyarSwitchDialog(IPCSelectDeviceActivity activity, ManageDevice device) {
        // 按设备类型列出各路开关名称及全开/全关
        String[] items = null;
        // Four channels labelled S1 to S4, six rows in total.
        if (device.getDeviceType() == DeviceType.HONYAR_MS4) {
            items = new String[]{RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "S2"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 3, "S3"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 4, "S4"),
                    activity.getString(R.string.all_off), activity.getString(R.string.all_on)};
        } else if (device.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
            // Channels 1 to 3 use K1 to K3 and channel 4 uses USB.
            items = new String[]{RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "K1"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "K2"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 3, "K3"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 4, "USB"),
                    activity.getString(R.string.all_off), activity.getString(R.string.all_on)};
        } else if (device.getDeviceType() != DeviceType.NEW_SWITCH1 && device.getDeviceType() != DeviceType.TW2_1) {
            if (device.getDeviceType() != DeviceType.NEW_SWITCH2 && device.getDeviceType() != DeviceType.TW2_2) {
                if (device.getDeviceType() == DeviceType.NEW_SWITCH3 || device.getDeviceType() == DeviceType.TW2_3) {
                    items = new String[]{RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1"),
                            RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "S2"),
                            RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 3, "S3"),
                            activity.getString(R.string.all_off), activity.getString(R.string.all_on)};
                }
            } else {
                items = new String[]{RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1"),
                        RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "S2"),
                        activity.getString(R.string.all_off), activity.getString(R.string.all_on)};
            }
        } else {
            items = new String[]{RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1"),
                    activity.getString(R.string.all_off), activity.getString(R.string.all_on)};
        }
        // The callback gets the same items array, so a chosen position can be matched against it;
        // for the listed types all-off and all-on are always the last two rows.
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), items, "",
                new DeviceOptionCallbackReversed(activity, items, device)).show();
    }

    /**
     * Same pairing scheme as startHonyarMs3Ifttt, but the first argument runs 1 to 5 in order. For
     * example index 7 is the second row of the fourth pair and gives (4, 1). Any index outside 0
     * to 8 gives (5, 1).
     */
    static void startHonyarMs4Ifttt(IPCSelectDeviceActivity activity, ManageDevice device, String name, int index) {
        BLHonyarDataParse parse = new BLHonyarDataParse();
        byte[] codeData;
        if (index == 0) {
            codeData = parse.honyarMs4SwitchControlState(1, 0);
        } else if (index == 1) {
            codeData = parse.honyarMs4SwitchControlState(1, 1);
        } else if (index == 2) {
            codeData = parse.honyarMs4SwitchControlState(2, 0);
        } else if (index == 3) {
            codeData = parse.honyarMs4SwitchControlState(2, 1);
        } else if (index == 4) {
            codeData = parse.honyarMs4SwitchControlState(3, 0);
        } else if (index == 5) {
            codeData = parse.honyarMs4SwitchControlState(3, 1);
        } else if (index == 6) {
            codeData = parse.honyarMs4SwitchControlState(4, 0);
        } else if (index == 7) {
            codeData = parse.honyarMs4SwitchControlState(4, 1);
        } else if (index == 8) {
            codeData = parse.honyarMs4SwitchControlState(5, 0);
        } else {
            codeData = parse.honyarMs4SwitchControlState(5, 1);
        }
        Intent intent = new Intent();
        intent.putExtra("INTENT_DEVICE", device);
        // The code bytes pass through DataConverter.toBytes before being stored, unlike the raw
        // array stored by startHonyarMs3Ifttt.
        intent.putExtra("INTENT_CODE_DATA", DataConverter.toBytes(codeData));
        intent.putExtra("INTENT_NAME", name);
        intent.setClass(activity, IPCSetIFTTTActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Starts a refreshLightmates request through a new DeviceOperator; the result is delivered
     * later to the listener built with this activity, not returned here.
     */
    static void queryDeviceStatus(IPCSelectDeviceActivity activity, ManageDevice device) {
        new DeviceOperator(activity, activity.getHelper()).refreshLightmates(device, new HoneyarFoundListener(activity));
    }

    /**
     * Like queryDeviceStatus, but calls refreshHonyarSl and delivers the result to a
     * LightmatesFoundListener.
     */
    static void queryDeviceInfo(IPCSelectDeviceActivity activity, ManageDevice device) {
        new DeviceOperator(activity, activity.getHelper()).refreshHonyarSl(device, new LightmatesFoundListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_select_device_layout);

        setBackVisible();
        setTitle(R.string.select_order);

        // The DAOs must exist before LoadDevicesTask starts, because loadDevices reads both
        // fields.
        try {
            manageDeviceDao = new ManageDeviceDao(getHelper());
            subIrTableDataDao = new SubIRTableDataDao(getHelper());
        } catch (Exception e) {

        }

        // One shared image helper, used by both adapters to load row icons from file paths.
        imageLoader = ImageHelper.getInstance(this);
        deviceListView = (ListView) findViewById(R.id.sp_lsit);
        irListView = (ListView) findViewById(R.id.rm_lsit);
        // Listeners are attached before any adapter exists; the lists stay empty until
        // onPostExecute sets the adapters.
        deviceListView.setOnItemClickListener(new SelectDeviceItemClickListener(this));
        irListView.setOnItemClickListener(new SubIrItemClickListener(this));

        // The task appends to the lists without clearing them, so it is started once per onCreate.
        new LoadDevicesTask().execute();

    }

    /**
     * Reads the device's relation record by id and opens one of two air-conditioner pickers from
     * its data2 value, passing the device and DeviceType.CAMERA as the sensor. Nothing starts when
     * there is no record or data2 is null, and a SQLException is only printed.
     */
    static void startSuperAcSelect(IPCSelectDeviceActivity activity, ManageDevice device) {
        try {
            DeviceRelateData deviceRelateData = new DeviceRelateDao(activity.getHelper()).queryForId(device.getId());
            if (deviceRelateData != null && deviceRelateData.getData2() != null) {
                Intent intent = new Intent();
                intent.putExtra("INTENT_DEVICE", device);
                intent.putExtra("INTENT_SENSOR", DeviceType.CAMERA);
                // "0" opens SelectSuperAcActivity and "1" opens SelectSupAirActivity. These are
                // the same two values that loadDevices requires before it lists V1 and OEM V2
                // devices.
                if (deviceRelateData.getData2().equals("0")) {
                    intent.setClass(activity, SelectSuperAcActivity.class);
                } else if (deviceRelateData.getData2().equals("1")) {
                    intent.setClass(activity, SelectSupAirActivity.class);
                }
                activity.startActivity(intent);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it writes the activity's list fields directly. doInBackground runs off the
     * UI thread and onPostExecute runs on it, which is why the adapters are only created once
     * loading has finished.
     */
    final class LoadDevicesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return loadDevices();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // New adapters are built over the now filled lists instead of notifying existing ones,
            // because none were set before.
            deviceAdapter = new DeviceAdapter();
            deviceListView.setAdapter(deviceAdapter);

            irAdapter = new IrTableAdapter();
            irListView.setAdapter(irAdapter);
        }

        /**
         * Fills devices by device type in a fixed order, then fills irTableDataList with the sub
         * IR entries of each remote type. A SQLException stops the remaining queries and is only
         * printed. Whatever was added before it stays in the lists, and the task still returns
         * null, so the UI shows a partial result.
         */
        private Void loadDevices() {
            try {
                // Created here for the per-device relation lookups in the V1 and OEM V2 loops
                // below.
                DeviceRelateDao deviceRelateDao = new DeviceRelateDao(getHelper());
                // The order of these calls is the row order in the device list, because addAll
                // appends each type's results in turn.
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP1));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_V2));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_HYC));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP3S_EU));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP3S_US));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_PLUS2));

                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SP2_10A_2));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SP2_16A_2));

                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_CC));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP_MINI_PLUS));

                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SP2));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.M1));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SP2_10A));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SP2_16A));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SWITCH1));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SWITCH2));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_MS3));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_MS4));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_NEW_MS4));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.NEW_SWITCH1));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.NEW_SWITCH2));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.NEW_SWITCH3));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.TW2_1));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.TW2_2));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.TW2_3));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SL_MAIN_D800));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SL_MAIN_D480));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SL_SCENE_A));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.HONYAR_SL_SCENE_B));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.LIGHTMATES_A));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.SMART_LIGHT));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.DOOYA_CURTAIN));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.DOOYA_CURTAIN_V2));
                devices.addAll(manageDeviceDao.getDeviceList(DeviceType.DOOYA_CURTAIN_NEW));
                // OEM SP mini V2 devices are fetched by their own DAO method, not by device type.
                devices.addAll(manageDeviceDao.getOemSpminiV2Device());

                // V1 devices are listed only when their relation record exists and data2 is "0" or
                // "1", so startSuperAcSelect can pick a screen for every one of them.
                for (ManageDevice manageDevice : manageDeviceDao.getV1Device()) {
                    DeviceRelateData deviceRelateData = deviceRelateDao.queryForId(manageDevice.getId());
                    if (deviceRelateData != null && deviceRelateData.getData2() != null) {
                        if (deviceRelateData.getData2().equals("0") || (deviceRelateData.getData2().equals("1"))) {
                            devices.add(manageDevice);
                        }
                    }
                }

                // Same filter for OEM V2 devices, which are appended after the V1 devices.
                for (ManageDevice manageDevice : manageDeviceDao.getOemV2Device()) {
                    DeviceRelateData deviceRelateData = deviceRelateDao.queryForId(manageDevice.getId());
                    if (deviceRelateData != null && deviceRelateData.getData2() != null) {
                        if (deviceRelateData.getData2().equals("0") || (deviceRelateData.getData2().equals("1"))) {
                            devices.add(manageDevice);
                        }
                    }
                }

                // 查询设备下面的二级设备
                List<ManageDevice> deviceList = manageDeviceDao.getDeviceList(DeviceType.RM1);

                // A null result from the sub-device query is skipped, so a remote with no entries
                // adds nothing.
                for (ManageDevice manageDevice : deviceList) {
                    List<SubIRTableData> list = subIrTableDataDao.queryRmSubDeviceByDeviceId(manageDevice.getId());
                    if (list != null) {
                        irTableDataList.addAll(list);
                    }
                }
                // The list returned for RM2 also gathers the other remote types below, so addAll
                // requires getDeviceList to return a list that can be modified.
                List<ManageDevice> rm2Devices = manageDeviceDao.getDeviceList(DeviceType.RM2);

                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS_R1));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS_HYC));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS_BL));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS2));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS_300));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PP));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_PRO_PLUS3));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_HOME_PLUS));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM2_HOME_PLUS_GDT));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM_MINI));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM_MINI_R2));
                rm2Devices.addAll(manageDeviceDao.getDeviceList(DeviceType.RM_MINI_SHATE));
                // Same gathering as above for the types collected in rm2Devices, appended after
                // the type-10000 entries.
                for (ManageDevice manageDevice : rm2Devices) {
                    List<SubIRTableData> list = subIrTableDataDao.queryRmSubDeviceByDeviceId(manageDevice.getId());
                    if (list != null) {
                        irTableDataList.addAll(list);
                    }
                }

            } catch (SQLException e) {
                // Only printed; onPostExecute still runs and shows whatever was loaded before the
                // failure.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Renders devices by position, showing each device's icon file and name.
     */
    final class DeviceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return getDevice(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, because rows are addressed by index into devices.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            DeviceViewHolder deviceViewHolder;
            // A new row is inflated only when there is no view to reuse. Its views are cached in a
            // holder stored as the tag, so reused rows skip the findViewById calls.
            if (convertView == null) {
                deviceViewHolder = new DeviceViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.a1_select_device_item_layout, null);
                deviceViewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                deviceViewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(deviceViewHolder);
            } else {
                deviceViewHolder = (DeviceViewHolder) convertView.getTag();
            }

            // The icon file is named after the MAC: a device whose MAC is m loads
            // DEVICE_ICON_PATH/m.png.
            imageLoader.displayImage(deviceViewHolder.icon, Settings.DEVICE_ICON_PATH + File.separator + getDevice(position).getDeviceMac() + ".png");
            deviceViewHolder.nameText.setText(getDevice(position).getDeviceName());

            return convertView;
        }

        final class DeviceViewHolder {
            ImageView icon;
            TextView  nameText;
        }

        /**
         * Reads devices directly with no bounds check, so position must be below getCount.
         */
        private ManageDevice getDevice(int position) {
            return devices.get(position);
        }
    }

    /**
     * Renders irTableDataList rows. Each icon path needs the parent device's MAC, which is looked
     * up per row.
     */
    final class IrTableAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return irTableDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return getSubIrTable(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            IrViewHolder irViewHolder;
            if (convertView == null) {
                irViewHolder = new IrViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.a1_select_device_item_layout, null);
                irViewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                irViewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(irViewHolder);
            } else {
                irViewHolder = (IrViewHolder) convertView.getTag();
            }

            // A database lookup runs on the UI thread on every getView call to find the owning
            // device by the entry's device id. The icon is then read from
            // DEVICE_DATA_PATH/MAC/icon, for example DEVICE_DATA_PATH/m/tv.png for an entry whose
            // icon is tv.png and whose remote's MAC is m.
            try {
                ManageDevice manageDevice = manageDeviceDao.queryForId(getSubIrTable(position).getDeviceId());
                imageLoader.displayImage(irViewHolder.icon, Settings.DEVICE_DATA_PATH + File.separator + manageDevice.getDeviceMac() + File.separator
                        + getSubIrTable(position).getIcon());
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // The name is set outside the try, so it is updated even when the icon lookup throws
            // SQLException.
            irViewHolder.nameText.setText(getSubIrTable(position).getName());

            return convertView;
        }

        final class IrViewHolder {
            ImageView icon;
            TextView  nameText;
        }

        /**
         * Reads irTableDataList directly, so position must be below getCount.
         */
        private SubIRTableData getSubIrTable(int position) {
            return irTableDataList.get(position);
        }
    }

}
