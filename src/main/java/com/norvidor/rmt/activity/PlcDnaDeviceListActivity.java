/*
 * Lists the user's saved devices that the PLC router reports, and opens the control screen for a
 * tapped one. A saved device qualifies when its formatted MAC equals getM() of an entry in
 * PlcHomeActivity.mDeviceList whose getO() is 1. Both refreshDeviceList and DeviceScanThread apply
 * this match and copy the saved name onto the router entry. DeviceScanThread polls the router's
 * get_online list, stores it back into PlcHomeActivity.mDeviceList and posts a redraw when the
 * number of matches changes. WlanInfoTask reads the router's SSID and password and starts
 * BroadLink smart configuration with them, while openDevice routes a device to the DeviceOperator
 * call for its type.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfig;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCDeviceInfo;
import com.norvidor.rmt.plc.data.PLCDeviceInfoList;
import com.norvidor.rmt.plc.data.PLCWlanInfo;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PlcDnaDeviceListActivity extends TitleActivity {
    private TextView            fastConfigText;
    private GridView            deviceGrid;
    private ImageHelper         imageLoader;
    DeviceAdapter               deviceAdapter;
    /**
     * The list the adapter reads. refreshDeviceList clears and refills it in place, and
     * DeviceScanThread compares its size against each new match.
     */
    List<ManageDevice>          devices;
    DeviceOperator              deviceController;
    /**
     * Holds the running scan so that onDestroy can interrupt it. The thread sets it back to null
     * when it finishes.
     */
    Thread                      refreshThread;
    private PLCRouterAccessor   routerAccessor;
    private PLCBaseParam        baseParam;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_dna_device_list_layout);
        setBackVisible(R.drawable.back_white, R.color.white);
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setTitle(R.string.dna_device_list, R.color.white);
        imageLoader = ImageHelper.getInstance(this);
        deviceController = new DeviceOperator(this, getHelper());
        routerAccessor = new PLCRouterAccessor(this);
        // Credentials are captured once, here; this screen has no onResume that refreshes them.
        baseParam = new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
        fastConfigText = (TextView) findViewById(R.id.tv_fastconfig);
        deviceGrid = (GridView) findViewById(R.id.grid_device);
        deviceGrid.setOnItemClickListener(new DeviceItemClickListener3(this));
        fastConfigText.setOnClickListener(new FastConfigClickListener(this));
        devices = new ArrayList<ManageDevice>();
        deviceAdapter = new DeviceAdapter();
        deviceGrid.setAdapter(deviceAdapter);
        // Builds the first list from the data PlcHomeActivity already holds, without any network
        // request.
        refreshDeviceList();
    }
    
    /**
     * Backed directly by the devices list, and item ids are simply positions.
     */
    final class DeviceAdapter extends BaseAdapter {
        
        final class ViewHolder {
            TextView  name;
            ImageView icon;
        }
        
        @Override
        public final Object getItem(int position) {
            return devices.get(position);
        }
        
        @Override
        public final int getCount() {
            return devices.size();
        }
        
        @Override
        public final long getItemId(int position) {
            return position;
        }
        
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A ViewHolder is created and tagged only for a new row. A recycled row reuses the
            // holder found in its tag, so the tag has to be set here.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_dna_layout, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(devices.get(position).getDeviceName());
            // The icon path is the raw, unformatted MAC plus .png under DEVICE_ICON_PATH, for
            // example DEVICE_ICON_PATH/<mac>.png.
            String url = Settings.DEVICE_ICON_PATH + File.separator + devices.get(position).getDeviceMac() + ".png";
            imageLoader.displayImage(viewHolder.icon, url);
            return convertView;
        }
    }
    
    /**
     * Synchronized on the activity. It rebuilds devices from the saved list and the current router
     * list, then posts NotifyAdapterRunnable to the UI thread once the list is complete.
     */
    private synchronized void refreshDeviceList() {
        devices.clear();
        for (ManageDevice d : RmtApplaction.deviceList) {
            // Saved MACs are formatted with AppHelper before comparing, because the router entries
            // are matched against that formatted form. Only entries whose getO() is 1 count.
            String mac = AppHelper.formatMacAddress(d.getDeviceMac());
            for (PLCDeviceInfo dev : PlcHomeActivity.mDeviceList) {
                if (dev.getM().equals(mac) && dev.getO() == 1) {
                    dev.setDevicename(d.getDeviceName());
                    devices.add(d);
                }
            }
        }
        runOnUiThread(new NotifyAdapterRunnable(this));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interrupt makes a pending sleep throw InterruptedException, which ends the polling
        // loop. If the thread is inside a request, the interrupt flag stays set and its next sleep
        // throws at once.
        if (refreshThread != null) {
            refreshThread.interrupt();
            refreshThread = null;
        }
    }
    
    /**
     * Polls the router at most ten times with a two-second sleep before each request, so a full
     * scan lasts at least twenty seconds.
     */
    final class DeviceScanThread extends Thread {
        private MyProgressDialog progressDialog;
        // The screen of this thread; DeviceRefreshRunnable redraws its list.
        final PlcDnaDeviceListActivity activity = PlcDnaDeviceListActivity.this;
        
        public DeviceScanThread(MyProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }
        
        @Override
        public final void run() {
            super.run();
            List<PLCDeviceInfo> infoList = null;
            PLCDeviceInfoList result;
            for (int i = 0; i < 10; i++) {
                try {
                    sleep(2000);
                    result = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_online", baseParam, PLCDeviceInfoList.class);
                    // Reset each round so that a null reply is not mistaken for the previous
                    // round's list.
                    infoList = null;
                    if (result != null) {
                        infoList = result.getList();
                    }
                    if (infoList != null) {
                        // The new list is stored statically even when the count does not change,
                        // so refreshDeviceList and other screens always see the latest reply.
                        PlcHomeActivity.mDeviceList = infoList;
                        List<ManageDevice> tempList = new ArrayList<ManageDevice>();
                        for (ManageDevice d : RmtApplaction.deviceList) {
                            String mac = AppHelper.formatMacAddress(d.getDeviceMac());
                            for (PLCDeviceInfo dev : PlcHomeActivity.mDeviceList) {
                                if (dev.getM().equals(mac) && dev.getO() == 1) {
                                    dev.setDevicename(d.getDeviceName());
                                    tempList.add(d);
                                }
                            }
                        }
                        // Only a change in the number of matches triggers a redraw. Going from two
                        // matched devices to three posts DeviceRefreshRunnable, but swapping one
                        // device for another at the same count does not.
                        if (tempList.size() != devices.size()) {
                            runOnUiThread(new DeviceRefreshRunnable(DeviceScanThread.this, tempList));
                            if (progressDialog != null)
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                        }
                        
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // interrupted from onDestroy: stop polling
                    break;
                }
            }
            // Closes the dialog if no change was ever found, then clears refreshThread once
            // polling ends, whether by interrupt or after ten rounds.
            if (progressDialog != null)
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            refreshThread = null;
        }
        
    }
    
    final class WlanInfoTask extends AsyncTask<Object, Object, PLCWlanInfo> {
        MyProgressDialog  progressDialog;
        
        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcDnaDeviceListActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }
        
        @Override
        protected final PLCWlanInfo doInBackground(Object... resId) {
            return routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/wlan?method=info", baseParam, PLCWlanInfo.class);
        }
        
        @Override
        protected final void onPostExecute(PLCWlanInfo result) {
            super.onPostExecute(result);
            // On success the dialog stays open and is handed to ConfigResultListener; only the
            // failure path closes it here. getBytes encodes SSID and password with the platform
            // default charset.
            if (result != null) {
                BroadLinkConfig broadlink = new BroadLinkConfig(PlcDnaDeviceListActivity.this);
                broadlink.BroadLinkSmartconfigV2(result.getSsid().getBytes(), result.getPassword().getBytes(), 30);
                broadlink.setSmartConfgiCallbackListener(new ConfigResultListener(PlcDnaDeviceListActivity.this, progressDialog));
            } else {
                progressDialog.dismiss();
                AppHelper.showToastRes(PlcDnaDeviceListActivity.this, R.string.send_fail);
            }
        }
    }
    
    /**
     * Sets RmtApplaction.currentDevice before starting activityClass.
     */
    final <T> void openDeviceActivity(ManageDevice device, Class<T> activityClass) {
        RmtApplaction.currentDevice = device;
        Intent intent = new Intent();
        intent.setClass(PlcDnaDeviceListActivity.this, activityClass);
        startActivity(intent);
    }

    // Hands the device to the operator call matching its device type
    static void openDevice(PlcDnaDeviceListActivity activity, ManageDevice device) {
        // A null device is ignored. Branches are checked in order, so a type caught earlier never
        // reaches later tests; for example, SP_MINI goes to refreshSp2 while SP_MINI_V2 goes to
        // refreshSpmini.
        if (device != null) {
            try {
                if (device.getDeviceType() == DeviceType.RM1) {
                    activity.deviceController.refreshDeviceInfo(device, new OpenRmTempCallback(activity));
                } else if (DeviceType.isRm2Serials(device.getDeviceType())) {
                    activity.deviceController.refreshRm2(device, new OpenRmTempAltCallback(activity));
                } else if (device != null && device.getDeviceType() == DeviceType.SP1) {
                    activity.deviceController.refreshDeviceWithShortcut(device, new OpenSp1Callback(activity));
                } else if (device != null && (device.getDeviceType() == DeviceType.SP2 || device.getDeviceType() == DeviceType.SP_MINI
                        || device.getDeviceType() == DeviceType.HONYAR_SP2_10A || device.getDeviceType() == DeviceType.HONYAR_SP2_16A)) {
                    activity.deviceController.refreshSp2(device, new OpenSpDeviceCallback(activity));
                } else if (device.getDeviceType() != DeviceType.SP_MINI_V2 && device.getDeviceType() != DeviceType.SP_MINI_HYC
                        && device.getDeviceType() != DeviceType.SP3S_EU && device.getDeviceType() != DeviceType.SP3S_US
                        && device.getDeviceType() != DeviceType.SP_MINI_PLUS2 && device.getDeviceType() != DeviceType.HONYAR_SP2_10A_2
                        && device.getDeviceType() != DeviceType.HONYAR_SP2_16A_2
                        && (device.getDeviceType() <= 30000 || device.getDeviceType() >= 31000)
                        && device.getDeviceType() != DeviceType.SP_MINI_CC && device.getDeviceType() != DeviceType.SP_MINI_PLUS) {
                    // Reached for types outside the excluded SP mini list and outside 30001 to
                    // 30999. Those excluded types, and any type from 30001 to 30999, go to
                    // refreshSpmini instead.
                    if (device != null && (device.getDeviceType() == DeviceType.A1 || device.getDeviceType() == DeviceType.A1_SR1)) {
                        activity.deviceController.refreshBLeAir(device, new OpenA1DeviceCallback(activity));
                    } else if (device != null && device.getDeviceType() == DeviceType.SMART_LIGHT) {
                        activity.deviceController.queryLightState(device, new OpenSmartLightCallback(activity));
                    } else if (device != null && (device.getDeviceType() == DeviceType.DOOYA_CURTAIN || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2
                            || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW)) {
                        activity.deviceController.sendDooyaControl(device, new OpenDooyaCurtainCallback(activity));
                    } else if (device != null && device.getDeviceType() == DeviceType.M1) {
                        // M1 only gets a toast, shown through the application context.
                        AppHelper.showToastRes(RmtApplaction.appContext, R.string.str_not_support);
                    } else if (device != null && device.getDeviceType() == DeviceType.CAMERA) {
                        // Camera is the only type opened directly, with no DeviceOperator refresh
                        // first.
                        activity.openDeviceActivity(device, IPCHomeActivity.class);
                    } else if (device != null && DeviceType.isSecureSerials(device.getDeviceType())) {
                        activity.deviceController.refreshS1Sensors(device, new OpenS1HomeCallback(activity));
                    } else if (device.getDeviceType() != DeviceType.HONYAR_SWITCH1 && device.getDeviceType() != DeviceType.HONYAR_SWITCH2) {
                        // Types below 10000 that no earlier branch matched depend on their stored
                        // relation row. data2 "0" uses refreshSuperAc and "1" uses
                        // refreshSuperAir; a missing row or any other value opens nothing, and
                        // types of 10000 or more also open nothing.
                        if (device != null && device.getDeviceType() < 10000) {
                            // queryForId may throw SQLException. The outer catch prints it and
                            // returns without opening anything.
                            DeviceRelateData data = new DeviceRelateDao(activity.getHelper()).queryForId(device.getId());
                            if (data != null && data.getData2() != null && data.getData2().equals("0")) {
                                activity.deviceController.refreshSuperAc(device, new OpenSuperAcCallback(activity));
                            } else if (data != null && data.getData2() != null && data.getData2().equals("1")) {
                                activity.deviceController.refreshSuperAir(device, new OpenSuperAppAirCallback(activity));
                            }
                        }
                    } else {
                        // Reached only for HONYAR_SWITCH1 and HONYAR_SWITCH2.
                        activity.deviceController.refreshHoneyWell(device, new OpenHonyarSwitchCallback(activity));
                    }
                } else {
                    activity.deviceController.refreshSpmini(device, new OpenSpMiniCallback(activity));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    
}
