/*
 * Shows a screen that lists stored devices in one list and sub-entries of remote devices in a
 * second, and opens per-device option menus, status queries or other screens from them. onCreate
 * creates the DAOs and list views, registers click listeners, then starts LoadDataTask, which
 * fills the devices and subTableDataList fields on a background thread. The two adapters are only
 * created in onPostExecute, after that fill has finished, and they read those lists directly. The
 * static helpers take the activity as an explicit argument, so the listener classes built with
 * that activity can reach them.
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
import java.util.Iterator;
import java.util.List;

public class SelectDeviceActivity extends TitleActivity {

    /**
     * Filled only by LoadDataTask.loadData; the order of insertion there becomes the row order of
     * the top list, and DeviceAdapter positions index straight into it.
     */
    List<ManageDevice>    devices          = new ArrayList<ManageDevice>();
    /**
     * Holds sub-entries for the bottom list; RmAdapter uses positions as indexes into this list.
     */
    List<SubIRTableData>  subTableDataList = new ArrayList<SubIRTableData>();
    private ListView      spListView;
    private ListView      rmListView;

    private ImageHelper   imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_device_layout);

        setBackVisible();
        setTitle(R.string.select_order);
        try {
            // Both DAO fields must be set before LoadDataTask runs, because loadData and RmAdapter
            // read them; that is why the task is started last in onCreate.
            manageDeviceDao = new ManageDeviceDao(this.getHelper());
            subIRTableDataDao = new SubIRTableDataDao(this.getHelper());
        } catch (Exception e) {

        }
        imageLoader = ImageHelper.getInstance(this);
        spListView = (ListView) findViewById(R.id.sp_lsit);
        rmListView = (ListView) findViewById(R.id.rm_lsit);
        // Listeners are attached before any data exists; each list has no adapter and so no rows
        // until onPostExecute runs.
        spListView.setOnItemClickListener(new DeviceItemClickListener2(SelectDeviceActivity.this));
        rmListView.setOnItemClickListener(new SubIRTableItemClickListener(SelectDeviceActivity.this));
        // Started only after the list views are found, because onPostExecute sets adapters on
        // spListView and rmListView.
        new LoadDataTask().execute();
    }

    /**
     * The stored local version for the device's MAC selects the menu: a stored version of 70 gets
     * the base source array and 71 or higher gets the other one. The same array goes to the
     * listener so a chosen position can be matched to its label.
     */
    static void showM1SourceDialog(SelectDeviceActivity activity, ManageDevice device) {
        String[] stringArray;
        // firmware 71 and later offers a different source list
        if (RmtApplaction.settingUnit.getLocalVersion(device.getDeviceMac()) >= 71) {
            stringArray = activity.getResources().getStringArray(R.array.scene_m1_source_v71_array);
        } else {
            stringArray = activity.getResources().getStringArray(R.array.scene_m1_source_array);
        }
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), stringArray, "",
                new DeviceOffsetOptionListener(activity, stringArray, device)).show();
    }

    /**
     * Unlike the other menus, the name and index given by the caller are passed through unchanged
     * to the listener along with the device.
     */
    static void showSubSpStatusDialog(SelectDeviceActivity activity, ManageDevice device, String name, int index) {
        String[] stringArray = activity.getResources().getStringArray(R.array.sp_status);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), stringArray, "",
                new DeviceSubOptionListener(activity, stringArray, device, index, name)).show();
    }

    /**
     * The owning device is read by the entry's device id, and both objects travel as extras to
     * SelectRmMenuActivity, followed by the roll-up transition. Any exception thrown along the way
     * stops the screen from opening without a message.
     */
    static void openSubRmMenu(SelectDeviceActivity activity, SubIRTableData data) {
        try {
            ManageDevice device = new ManageDeviceDao(activity.getHelper()).queryForId(data.getDeviceId());
            Intent intent = new Intent();
            intent.putExtra("INTENT_SUB_RM", data);
            intent.putExtra("INTENT_DEVICE", device);
            intent.setClass(activity, SelectRmMenuActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        } catch (Exception e) {
        }
    }

    /**
     * Loads a fixed string array and pairs it with a listener built from the same array and
     * device, so the listener can interpret the chosen position.
     */
    static void showHonyarSwitch2Dialog(SelectDeviceActivity activity, ManageDevice device) {
        String[] stringArray = activity.getResources().getStringArray(R.array.honyar_switch2_array);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), stringArray, "",
                new DeviceActionOptionListener(activity, stringArray, device)).show();
    }

    /**
     * Same pattern as the menu above, but this listener takes the device before the array in its
     * constructor.
     */
    static void showHonyarMs1Dialog(SelectDeviceActivity activity, ManageDevice device) {
        String[] stringArray = activity.getResources().getStringArray(R.array.honyar_ms1_array);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), stringArray, "",
                new DeviceSwitchOptionListener(activity, device, stringArray)).show();
    }

    /**
     * The menu length is always the channel count plus two, so "all off" sits at length minus 2
     * and "all on" at length minus 1. For example, the four-channel types give 6 entries with "all
     * on" at index 5. Each channel label is read from settingUnit by device MAC and channel
     * number, with the shown string passed as the last argument.
     */
    static void showMultiSwitchDialog(SelectDeviceActivity activity, ManageDevice device) {
        String[] ss = null;
        // one entry per switch channel, followed by "all off" and "all on"
        if (device.getDeviceType() == DeviceType.HONYAR_MS4) {
            ss = new String[]{RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "S2"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 3, "S3"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 4, "S4"),
                    activity.getString(R.string.all_off),
                    activity.getString(R.string.all_on)};
        } else if (device.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
            ss = new String[]{RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "K1"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "K2"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 3, "K3"),
                    RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 4, "USB"),
                    activity.getString(R.string.all_off),
                    activity.getString(R.string.all_on)};
        } else if (device.getDeviceType() != DeviceType.NEW_SWITCH1 && device.getDeviceType() != DeviceType.TW2_1) {
            // The nesting resolves single-channel types (NEW_SWITCH1, TW2_1) in the final else,
            // two-channel types (NEW_SWITCH2, TW2_2) in the inner else and three-channel types
            // (NEW_SWITCH3, TW2_3) here.
            if (device.getDeviceType() != DeviceType.NEW_SWITCH2 && device.getDeviceType() != DeviceType.TW2_2) {
                if (device.getDeviceType() == DeviceType.NEW_SWITCH3 || device.getDeviceType() == DeviceType.TW2_3) {
                    ss = new String[]{RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1"),
                            RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "S2"),
                            RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 3, "S3"),
                            activity.getString(R.string.all_off),
                            activity.getString(R.string.all_on)};
                }
            } else {
                ss = new String[]{RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1"),
                        RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 2, "S2"),
                        activity.getString(R.string.all_off),
                        activity.getString(R.string.all_on)};
            }
        } else {
            ss = new String[]{RmtApplaction.settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1"),
                    activity.getString(R.string.all_off),
                    activity.getString(R.string.all_on)};
        }
        // The listener receives the same array that is shown, so it can tell a channel entry from
        // the two trailing "all" entries by position.
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), ss, "",
                new DeviceTailOptionListener(activity, ss, device)).show();
    }

    static void queryDeviceStatus(SelectDeviceActivity activity, ManageDevice device) {
        // The result arrives later through LightmatesSelectCallback, not as a return value.
        new DeviceOperator(activity, activity.getHelper()).refreshLightmates(device, new LightmatesSelectCallback(activity));
    }

    /**
     * With BRIGHTS holding n values the menu has n+1 entries: indexes 0 to n-1 show each value
     * formatted as a percentage, and index n is the switch-off entry.
     */
    static void showLightBrightDialog(SelectDeviceActivity activity, ManageDevice device) {
        // brightness levels followed by a final "off" entry
        String[] ss = new String[SmartLightConstant.BRIGHTS.length + 1];
        for (int i = 0; i < SmartLightConstant.BRIGHTS.length; i++) {
            ss[i] = activity.getString(R.string.format_tem_percent_int, Integer.valueOf(SmartLightConstant.BRIGHTS[i]));
        }
        ss[ss.length - 1] = activity.getString(R.string.switch_off);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_open_percent), ss, "",
                new DeviceSuffixOptionListener(activity, ss, device)).show();
    }

    /**
     * Uses the same status array as the sub-switch menu, but this listener receives only the
     * device, with no name or index.
     */
    static void showSpStatusDialog(SelectDeviceActivity activity, ManageDevice device) {
        String[] stringArray = activity.getResources().getStringArray(R.array.sp_status);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), stringArray, "",
                new SwitchOptionListener(activity, stringArray, device)).show();
    }

    /**
     * Pairs the light-control array with its listener in the same way as the other fixed menus.
     */
    static void showSpminiLightDialog(SelectDeviceActivity activity, ManageDevice device) {
        String[] stringArray = activity.getResources().getStringArray(R.array.spmini_light_control_array);
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.please_choose), stringArray, "",
                new DeviceOptionListener(activity, stringArray, device)).show();
    }

    static void queryDeviceInfo(SelectDeviceActivity activity, ManageDevice device) {
        // The result arrives later through HonyarSelectCallback.
        new DeviceOperator(activity, activity.getHelper()).refreshHonyarSl(device, new HonyarSelectCallback(activity));
    }

    /**
     * The device's relation record selects the screen: Data2 "0" opens SelectSuperAcActivity and
     * "1" opens SelectSupAirActivity. These are the same two values loadData requires before it
     * lists such devices. If there is no record or Data2 is null, nothing starts.
     */
    static void openSuperAcSelect(SelectDeviceActivity activity, ManageDevice device) {
        try {
            DeviceRelateData data = new DeviceRelateDao(activity.getHelper()).queryForId(device.getId());
            if (data != null && data.getData2() != null) {
                Intent intent = new Intent();
                intent.putExtra("INTENT_DEVICE", device);
                if (data.getData2().equals("0")) {
                    intent.setClass(activity, SelectSuperAcActivity.class);
                } else if (data.getData2().equals("1")) {
                    intent.setClass(activity, SelectSupAirActivity.class);
                }
                activity.startActivity(intent);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the database reads off the UI thread and attaches the adapters on the UI thread once
     * they are done.
     */
    final class LoadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected final Void doInBackground(Void... params) {

            // Void results can only be null, so loadData returns null and the real output is the
            // two filled field lists.
            return this.loadData();
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A fresh adapter is created here instead of refreshing an old one, because this runs
            // once per activity, after both lists are complete.
            deviceAdapter = new DeviceAdapter();
            spListView.setAdapter(deviceAdapter);
            rmAdapter = new RmAdapter();
            rmListView.setAdapter(rmAdapter);
        }

        /**
         * Appends device groups in a fixed order, adds relation-filtered groups, collects
         * sub-entries of valid remote devices, and finally drops any invalid device from the
         * combined list.
         */
        private Void loadData() {
            try {
                DeviceRelateDao deviceRelateDao = new DeviceRelateDao(getHelper());
                // Each group is appended after the previous one, so this sequence sets the
                // top-to-bottom order in the first list.
                devices.addAll(manageDeviceDao.querySp());
                devices.addAll(manageDeviceDao.getOemSpminiV2Device());
                devices.addAll(manageDeviceDao.getDeviceList(10015));
                devices.addAll(manageDeviceDao.getDeviceList(31001));
                devices.addAll(manageDeviceDao.getDeviceList(31002));
                devices.addAll(manageDeviceDao.getDeviceList(10009));
                devices.addAll(manageDeviceDao.getDeviceList(10010));
                devices.addAll(manageDeviceDao.getDeviceList(10011));
                devices.addAll(manageDeviceDao.getDeviceList(10012));
                devices.addAll(manageDeviceDao.getDeviceList(10019));
                devices.addAll(manageDeviceDao.getDeviceList(20149));
                devices.addAll(manageDeviceDao.getDeviceList(20186));
                devices.addAll(manageDeviceDao.getDeviceList(20198));
                devices.addAll(manageDeviceDao.getDeviceList(20206));
                devices.addAll(manageDeviceDao.getDeviceList(20207));
                devices.addAll(manageDeviceDao.getDeviceList(20276));
                devices.addAll(manageDeviceDao.getDeviceList(20277));
                devices.addAll(manageDeviceDao.getDeviceList(20278));
                devices.addAll(manageDeviceDao.getDeviceList(10022));
                devices.addAll(manageDeviceDao.getDeviceList(10023));
                devices.addAll(manageDeviceDao.getDeviceList(10020));
                devices.addAll(manageDeviceDao.getDeviceList(10021));
                devices.addAll(manageDeviceDao.getDeviceList(45));
                devices.addAll(manageDeviceDao.getDeviceList(20045));
                devices.addAll(manageDeviceDao.getDeviceList(20290));
                devices.addAll(manageDeviceDao.getDeviceList(20073));

                // only devices related as "0" or "1" are offered
                List<ManageDevice> v1Devices = manageDeviceDao.getV1Device();
                // Each device needs its own relation lookup by id; it is kept only when Data2 is
                // "0" or "1", the two values openSuperAcSelect can route.
                for (ManageDevice device : v1Devices) {
                    DeviceRelateData deviceRelateData = deviceRelateDao.queryForId(device.getId());
                    if (deviceRelateData != null && deviceRelateData.getData2() != null) {
                        if (deviceRelateData.getData2().equals("0") || deviceRelateData.getData2().equals("1")) {
                            devices.add(device);
                        }
                    }
                }
                // Filtered by the same Data2 rule as the group above.
                List<ManageDevice> oemV2Devices = manageDeviceDao.getOemV2Device();
                for (ManageDevice device : oemV2Devices) {
                    DeviceRelateData deviceRelateData = deviceRelateDao.queryForId(device.getId());
                    if (deviceRelateData != null && deviceRelateData.getData2() != null) {
                        if (deviceRelateData.getData2().equals("0") || deviceRelateData.getData2().equals("1")) {
                            devices.add(device);
                        }
                    }
                }
                // Sub-entries are gathered only for remote devices that pass isDeviceValid, so
                // entries of invalid devices never reach the bottom list.
                List<ManageDevice> rmDevices = manageDeviceDao.queryRm();
                if (rmDevices != null) {
                    for (ManageDevice rm : rmDevices) {
                        if (RmtApplaction.isDeviceValid(rm)) {
                            List<SubIRTableData> irTableDataList =
                                    subIRTableDataDao.queryRmSubDeviceByDeviceId(rm.getId());
                            if (irTableDataList != null) {
                                subTableDataList.addAll(irTableDataList);
                            }
                        }
                    }
                }
                // Validity is checked after every group has been added, so the check also covers
                // the relation-filtered groups. Iterator.remove is used because removing through
                // the list inside a for-each loop would throw ConcurrentModificationException.
                Iterator<ManageDevice> iterator = devices.iterator();
                while (iterator.hasNext()) {
                    if (!RmtApplaction.isDeviceValid(iterator.next())) {
                        iterator.remove();
                    }
                }
            } catch (SQLException e) {
                // Rows appended before the failing query stay in the lists and are still shown by
                // onPostExecute.
                Log.e("SQLException", e.getMessage(), e);
            }
            return null;
        }
    }

    private DeviceAdapter deviceAdapter;
    private RmAdapter     rmAdapter;

    /**
     * Reads the outer devices list on every call, so it shows whatever loadData left there. Item
     * ids are just positions.
     */
    final class DeviceAdapter extends BaseAdapter {
        @Override
        public final Object getItem(int position) {
            return this.getDevice(position);
        }

        @Override
        public final int getCount() {
            return devices.size();
        }

        private ManageDevice getDevice(int position) {
            return devices.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // The holder keeps the found child views in the row's tag, so recycled rows skip the
            // inflate and findViewById calls.
            DeviceItemHolder holder;
            if (convertView == null) {
                holder = new DeviceItemHolder();
                convertView = getLayoutInflater().inflate(R.layout.rm_temp_item_layout, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.temp_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.temp_name);
                holder.bottomLine = convertView.findViewById(R.id.bottom_line);
                convertView.setTag(holder);
            } else {
                holder = (DeviceItemHolder) convertView.getTag();
            }
            // The icon path is built from the device MAC: a MAC of "abc" gives DEVICE_ICON_PATH +
            // separator + "abc.png".
            imageLoader.displayImage(holder.iconView, Settings.DEVICE_ICON_PATH
                    + File.separator + getDevice(position).getDeviceMac() + ".png");
            holder.nameView.setText(getDevice(position).getDeviceName());
            // Set on every bind, both for new rows and recycled ones.
            holder.bottomLine.setVisibility(View.GONE);
            return convertView;
        }

        final class DeviceItemHolder {
            ImageView iconView;
            TextView  nameView;
            View      bottomLine;
        }

    }

    /**
     * Mirrors DeviceAdapter but over subTableDataList, and it needs a database read per row to
     * find the icon.
     */
    final class RmAdapter extends BaseAdapter {
        @Override
        public final Object getItem(int position) {
            return this.getSubTableData(position);
        }

        @Override
        public final int getCount() {
            return subTableDataList.size();
        }

        private SubIRTableData getSubTableData(int position) {
            return subTableDataList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            RmItemHolder holder;
            if (convertView == null) {
                holder = new RmItemHolder();
                convertView = getLayoutInflater().inflate(R.layout.rm_temp_item_layout, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.temp_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.temp_name);
                holder.bottomLine = convertView.findViewById(R.id.bottom_line);
                convertView.setTag(holder);
            } else {
                holder = (RmItemHolder) convertView.getTag();
            }
            // Each bind queries the owning device by the entry's device id to build
            // DEVICE_DATA_PATH/<mac>/<icon>. When the device is not found or the query throws, the
            // icon call is skipped and only the name is set.
            try {
                ManageDevice device =
                        manageDeviceDao.queryForId(getSubTableData(position).getDeviceId());
                if (device != null) {
                    imageLoader.displayImage(holder.iconView,
                            Settings.DEVICE_DATA_PATH + File.separator
                                    + device.getDeviceMac() + File.separator
                                    + getSubTableData(position).getIcon());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // The name comes from the sub-entry itself, so it is shown even when the device lookup
            // above fails.
            holder.nameView.setText(getSubTableData(position).getName());
            holder.bottomLine.setVisibility(View.GONE);
            return convertView;
        }

        final class RmItemHolder {
            ImageView iconView;
            TextView  nameView;
            View      bottomLine;
        }

    }

    /**
     * Assigned in onCreate and read by LoadDataTask and RmAdapter; both DAOs use the activity's
     * getHelper() connection.
     */
    private ManageDeviceDao  manageDeviceDao;
    private SubIRTableDataDao subIRTableDataDao;

}
