/*
 * Shows and changes per-device settings for RmtApplaction.currentDevice. onCreate wires the click
 * listeners and hides rows that do not apply, including the firmware row when the related
 * DeviceRelateData's data2 value calls for it. onResume calls refreshState, which sets each switch
 * image from the device lock flag, the SettingUnit show-state flag and the shortcut table, then
 * shows the device name and icon. The static toggleDeviceLock and toggleShortcut take the activity
 * explicitly and work on its package-private device and shortcutButton fields.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLDeviceInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.OldDataSender;
import com.norvidor.rmt.udp.DeviceDataSender;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

public class CommonSettingActivity extends TitleActivity {

    ManageDevice device;

    SettingUnit  settingUnit;

    ImageView    showStateButton;

    ImageView    deviceIcon;

    private RelativeLayout deviceInfoLayout;
    private RelativeLayout autoSaveLayout;
    private RelativeLayout electricityLayout;
    private RelativeLayout pushMessageLayout;
    private RelativeLayout firmwareUpdateLayout; // 固件升级
    private RelativeLayout qrLayout;
    private RelativeLayout powerCurveLayout;

    private ImageView deviceLockButton;

    private TextView deviceNameView;
    private TextView pushHintView;

    ImageView           shortcutButton;

    private ImageHelper imageLoader;
    private DeviceRelateDao deviceRelateDao;

    /**
     * 切换设备锁定状态，按设备类型使用 V1 或 V2 协议下发
     */
    static void toggleDeviceLock(CommonSettingActivity activity) {
        // Types below 10000 use OldDataSender with a gb2312-encoded name; all others use
        // DeviceDataSender with UTF-8.
        if (activity.device.getDeviceType() < 10000) {
            BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
            OldDataSender sender = new OldDataSender();
            BLDeviceInfo info = new BLDeviceInfo();
            // The requested lock is the inverse of the stored flag: 1 becomes 0, and any other
            // value becomes 1. The device object itself is not changed here; the callback receives
            // info with the new value.
            if (activity.device.getDeviceLock() == 1) {
                info.deviceLock = 0;
            } else {
                info.deviceLock = 1;
            }
            // If encoding fails, deviceName stays unset and the command is still built and sent.
            try {
                info.deviceName = activity.device.getDeviceName().getBytes("gb2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byte[] data = dataParse.BLSetV1DeviceInfoBytes(info);
            sender.send(activity.device, (short) 8, data, new DeviceLockSaveCallback(activity, info));
        } else {
            BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
            DeviceDataSender sender = new DeviceDataSender();
            BLDeviceInfo info = new BLDeviceInfo();
            if (activity.device.getDeviceLock() == 1) {
                info.deviceLock = 0;
            } else {
                info.deviceLock = 1;
            }
            try {
                info.deviceName = activity.device.getDeviceName().getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byte[] data = dataParse.BLSetV2DeviceInfoBytes(info);
            sender.send(activity.device, data, new DeviceLockSaveListener(activity, info));
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sp2_setting_layout);
        setBackVisible();
        setTitle(R.string.more_set);

        // Captured once; refreshState and both toggles act on this same object.
        device = RmtApplaction.currentDevice;
        settingUnit = new SettingUnit(this);

        imageLoader = ImageHelper.getInstance(this);

        deviceInfoLayout = (RelativeLayout) this.findViewById(R.id.device_info_layout);

        autoSaveLayout = (RelativeLayout) this.findViewById(R.id.set_auto_save_layout);

        electricityLayout = (RelativeLayout) this.findViewById(R.id.set_electricity_layout);

        pushMessageLayout = (RelativeLayout) this.findViewById(R.id.push_message_layout);
        // 固件更新
        firmwareUpdateLayout = (RelativeLayout) this.findViewById(R.id.set_firmware_update_layout);
        qrLayout = (RelativeLayout) this.findViewById(R.id.create_qr_layout);

        powerCurveLayout = (RelativeLayout) this.findViewById(R.id.power_curve_layout);

        deviceLockButton = (ImageView) this.findViewById(R.id.btn_device_lock_enable);

        showStateButton = (ImageView) this.findViewById(R.id.btn_show_state);

        shortcutButton = (ImageView) this.findViewById(R.id.create_shortcut);

        deviceIcon = (ImageView) this.findViewById(R.id.device_icon);

        deviceNameView = (TextView) this.findViewById(R.id.device_name);

        pushHintView = (TextView) this.findViewById(R.id.push_hint);

        showStateButton.setOnClickListener(new SwitchToggleClickListener(this));
        deviceLockButton.setOnClickListener(new CommonSettingPrimaryClickListener(this));
        deviceInfoLayout.setOnClickListener(new OpenEditDeviceClickListener2(this));

        shortcutButton.setOnClickListener(new CommonSettingSecondaryClickListener(this));

     // 固件升级Btn
        firmwareUpdateLayout.setOnClickListener(new OpenFirmwareUpdateClickListener2(this));

        // data2 为 0、1、2、3 时隐藏固件升级入口
        try {
            if (deviceRelateDao == null) {
                deviceRelateDao = new DeviceRelateDao(getHelper());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            // The related row is looked up by device id. A missing row, a null data2 or any other
            // value leaves the firmware row visible.
            DeviceRelateData relateDeviceData = deviceRelateDao.queryForId(device.getId());
            if (relateDeviceData != null) {
                if (relateDeviceData.getData2() != null && (relateDeviceData.getData2().equals("0")
                        || relateDeviceData.getData2().equals("1") || relateDeviceData.getData2().equals("3")
                        || relateDeviceData.getData2().equals("2"))) {
                    firmwareUpdateLayout.setVisibility(View.GONE);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // These five rows are hidden for every device type.
        autoSaveLayout.setVisibility(View.GONE);
        electricityLayout.setVisibility(View.GONE);
        pushMessageLayout.setVisibility(View.GONE);
        powerCurveLayout.setVisibility(View.GONE);
        qrLayout.setVisibility(View.GONE);

        // The push hint is hidden only for these six switch types.
        if (device.getDeviceType() == DeviceType.NEW_SWITCH1 
                || device.getDeviceType() == DeviceType.NEW_SWITCH2
                || device.getDeviceType() == DeviceType.NEW_SWITCH3
                || device.getDeviceType() == DeviceType.TW2_1
                || device.getDeviceType() == DeviceType.TW2_2
                || device.getDeviceType() == DeviceType.TW2_3) {
            pushHintView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing on every resume picks up changes made in other screens, such as a renamed
        // device or a lock flag updated after a toggle.
        refreshState();
    }

    final void refreshState() {
    	
    	// Stored flag 1 shows the on image; every other value shows off.
    	if(device.getDeviceLock() == 1) {
    		deviceLockButton.setImageResource(R.drawable.switch_on);
    	} else {
    		deviceLockButton.setImageResource(R.drawable.switch_off);
    	}

        if (settingUnit.isShowState()) {
            showStateButton.setImageResource(R.drawable.switch_on);
        } else {
            showStateButton.setImageResource(R.drawable.switch_off);
        }
        try {
            // Target id 0 marks the device's own shortcut; template shortcuts made on import use
            // template ids, which start at 1.
            if (new ShortcutDataDao(this.getHelper()).shortcutExist(device.getId(), 0)) {
                shortcutButton.setImageResource(R.drawable.switch_on);
            } else {
                shortcutButton.setImageResource(R.drawable.switch_off);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        deviceNameView.setText(device.getDeviceName());
        // The icon is loaded from Settings.DEVICE_ICON_PATH under the device MAC plus .png.
        imageLoader.displayImageWithListener(deviceIcon, Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + ".png",
                new HeaderImageLoadingListener(this));
    }

    /**
     * 创建快捷方式，已存在则删除，然后刷新开关状态
     */
    static void toggleShortcut(CommonSettingActivity activity) {
        try {
            ShortcutDataDao dao = new ShortcutDataDao(activity.getHelper());
            // A false return from createShortcut is treated as "already exists", so the shortcut
            // is deleted instead. The switch image is then set from a fresh shortcutExist query
            // rather than assumed.
            if (!dao.createShortcut(activity.device.getId(), 0L)) {
                dao.deleteShortcut(activity.device.getId(), 0L);
            }
            if (dao.shortcutExist(activity.device.getId(), 0L)) {
                activity.shortcutButton.setImageResource(R.drawable.switch_on);
            } else {
                activity.shortcutButton.setImageResource(R.drawable.switch_off);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
