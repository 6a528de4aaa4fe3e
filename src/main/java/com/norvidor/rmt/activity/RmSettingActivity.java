/*
 * Settings screen for the device held in the application-wide current device. It shows the
 * device's name, icon and lock switch, plus firmware update and push message rows for RM2-series
 * devices only. onCreate binds that device, builds the sender, parser and helper objects, and
 * attaches click listeners that get a reference to this activity. onResume checks the device still
 * exists and redraws through refreshUi. A lock change is sent as a BLDeviceInfo packet holding the
 * toggled lock flag, and the push switch state is kept in pushEnabled, which two background tasks
 * read and change.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLDeviceInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.V2VersionInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.OldDataSender;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class RmSettingActivity extends TitleActivity {
    ManageDevice             device;
    private RelativeLayout   deviceInfoLayout;
    private RelativeLayout   firmwareUpdateLayout;
    private RelativeLayout   pushMessageLayout;
    private ImageView        deviceLockButton;
    private ImageView        pushButton;
    private TextView         pushHint;
    private ImageView        deviceIcon;
    private TextView         deviceNameView;
    /**
     * Starts as true. SetPushTask flips it after each reported success, and QueryPushTask
     * overwrites it from the server's answer; both also set the switch image to match.
     */
    boolean                  pushEnabled       = true;
    private ImageHelper      imageLoader;
    
    AcSleepCurveManager             deviceSettingHelper;
    
    private DeviceDataSender udpDeviceSender;
    BLNetworkDataParse             dataParser;
    V2VersionInfo            versionInfo       = new V2VersionInfo();

    void checkFirmwareUpdate() {
        if (deviceSettingHelper != null) {
            // The helper is null until onCreate assigns it, and stays null if onCreate finishes
            // early for a missing device, so the check is skipped then.
            deviceSettingHelper.checkUpdate(new FirmwareUpdateCallback(this));
        }
    }

    // V1 devices take the device name encoded as GB2312
    void switchV1DeviceLock() {
        BLNetworkDataParse instance = BLNetworkDataParse.getInstance();
        OldDataSender v1Sender = new OldDataSender();
        BLDeviceInfo info = new BLDeviceInfo();
        // The packet always carries the opposite of the stored lock: a stored 1 sends 0, and any
        // other stored value, such as 0, sends 1.
        if (device.getDeviceLock() == 1) {
            info.deviceLock = 0;
        } else {
            info.deviceLock = 1;
        }
        try {
            // If encoding throws, deviceName keeps the BLDeviceInfo default, and the packet is
            // still built and sent.
            info.deviceName = device.getDeviceName().getBytes("gb2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] bs = instance.BLSetV1DeviceInfoBytes(info);
        // The V1 path sends with command code 8. The callback gets info, so it sees the requested
        // lock value and name.
        v1Sender.send(device, (short) 8, bs, new SaveDeviceInfoCallback(this, info));
    }

    // V2 devices take the device name encoded as UTF-8
    void switchV2DeviceLock() {
        BLNetworkDataParse instance = BLNetworkDataParse.getInstance();
        DeviceDataSender v2Sender = new DeviceDataSender();
        BLDeviceInfo info = new BLDeviceInfo();
        if (device.getDeviceLock() == 1) {
            info.deviceLock = 0;
        } else {
            info.deviceLock = 1;
        }
        try {
            info.deviceName = device.getDeviceName().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] bs = instance.BLSetV2DeviceInfoBytes(info);
        // Unlike the V1 path, the V2 sender takes no command code, and the reply goes to a
        // different callback class.
        v2Sender.send(device, bs, new SaveDeviceLockCallback(this, info));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_setting_layout);
        setBackVisible();
        
        // The device comes from an application-wide static. Returning right after finish() stops
        // the view setup below from running with a null device.
        device = RmtApplaction.currentDevice;
        if (device == null) {
            finish();
            return;
        }
        imageLoader = ImageHelper.getInstance(this);
        udpDeviceSender = new DeviceDataSender();
        dataParser = BLNetworkDataParse.getInstance();
        deviceSettingHelper    = new AcSleepCurveManager(this, device);

        deviceInfoLayout = (RelativeLayout) findViewById(R.id.device_info_layout);

        firmwareUpdateLayout = (RelativeLayout) findViewById(R.id.set_firmware_update_layout);
        pushMessageLayout = (RelativeLayout) findViewById(R.id.push_message_layout);
        deviceLockButton = (ImageView) findViewById(R.id.btn_device_lock_enable);
        pushButton = (ImageView) findViewById(R.id.btn_push_enable);
        pushHint = (TextView) findViewById(R.id.push_hint);
        deviceIcon = (ImageView) findViewById(R.id.device_icon);
        deviceNameView = (TextView) findViewById(R.id.device_name);
        pushButton.setOnClickListener(new PushSwitchClickListener(this));
        deviceInfoLayout.setOnClickListener(new OpenEditDeviceClickListener(this));
        deviceLockButton.setOnClickListener(new DeviceTypeClickListener(this));
        firmwareUpdateLayout.setOnClickListener(new OpenFirmwareUpdateClickListener(this));
        if (DeviceType.isRm2Serials(device.getDeviceType())) {
            // Only RM2-series devices are asked for their version info when the screen opens. The
            // reply is handled by the callback.
            udpDeviceSender.send(device, dataParser.v2GetDeviceVersionInfo(), new QueryDeviceStateCallback(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static current device is checked again here. If it has become null since onCreate,
        // the screen closes instead of redrawing with the stale device field.
        if (RmtApplaction.currentDevice == null) {
            finish();
        } else {
            refreshUi();
        }
    }

    final void refreshUi() {
        if (DeviceType.isRm2Serials(device.getDeviceType())) {
            firmwareUpdateLayout.setVisibility(View.VISIBLE);
            pushMessageLayout.setVisibility(View.VISIBLE);
            // The hint appears only when push messages are turned off in the global settings unit.
            if (RmtApplaction.settingUnit.isPushMessage() ) {
                pushHint.setVisibility(View.GONE);
            }else {
                pushHint.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-RM2 devices hide both rows and the hint, whatever the push setting is.
            firmwareUpdateLayout.setVisibility(View.GONE);
            pushMessageLayout.setVisibility(View.GONE);
            pushHint.setVisibility(View.GONE);
        }

        if (device.getDeviceLock() == 1) {
            deviceLockButton.setImageResource(R.drawable.switch_on);
        } else {
            deviceLockButton.setImageResource(R.drawable.switch_off);
        }

        deviceNameView.setText(device.getDeviceName());
        // The icon file is named after the device MAC inside the icon folder, as
        // DEVICE_ICON_PATH/<mac>.png.
        imageLoader.displayImageWithListener(deviceIcon, Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + ".png", new ImageViewLoadingListener(this));
    }

    
    /**
     * params[0] is the requested follow state, sent through the push unit on a background thread
     * while a progress dialog covers the screen. On success pushEnabled is flipped rather than set
     * to the requested value, so the two agree only when the request was the opposite of the
     * current state. On a false result the switch stays as it was and no message is shown.
     */
    final class SetPushTask extends AsyncTask<Boolean,Void,Boolean>{

        MyProgressDialog progressDialog;
        @Override
        protected Boolean doInBackground(Boolean... params) {
            boolean enable = params[0];
            return RmtApplaction.aliPushUnit.followDevice(device.getDeviceMac(), enable);
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in a field so onPostExecute can dismiss it on the UI thread.
            progressDialog = MyProgressDialog.show(RmSettingActivity.this);
            MyProgressDialog.setMessage(R.string.setting);
            progressDialog.show();
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if(result){
                AppHelper.showToastRes(RmSettingActivity.this, R.string.set_success);
                if(pushEnabled){
                    pushEnabled = false;
                    pushButton.setImageResource(R.drawable.switch_off);
                }else{
                    pushEnabled = true;
                    pushButton.setImageResource(R.drawable.switch_on);
                }
            }
        }
        
    }
    
    /**
     * Reads the follow state for this device's MAC in the background. A result of 1 turns the
     * switch on, 2 turns it off, and any other value also turns it off and shows a network error
     * toast.
     */
    final class QueryPushTask extends AsyncTask<Void,Void,Integer>{

        @Override
        protected Integer doInBackground(Void... params) {
            return RmtApplaction.aliPushUnit.queryFollowState(device.getDeviceMac());
        }
        
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if(result==1){
                pushEnabled = true;
                pushButton.setImageResource(R.drawable.switch_on);
            }else if(result==2){
                pushEnabled = false;
                pushButton.setImageResource(R.drawable.switch_off);
            }else{
                pushEnabled = false;
                pushButton.setImageResource(R.drawable.switch_off);
                AppHelper.showToastRes(RmSettingActivity.this, R.string.err_network);
            }
        }
    }
}
