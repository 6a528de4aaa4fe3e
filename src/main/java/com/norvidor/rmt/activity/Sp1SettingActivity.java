/*
 * Settings screen for a switch device: a device-lock toggle, a show-state toggle, a home-shortcut
 * toggle, and the device name and icon. refreshState redraws all of these on every resume, from
 * the stored device, the SettingUnit preference and the shortcut table. toggleDeviceLock builds a
 * device-info packet with the lock flipped and hands it to Sp1SettingSaveCallback. toggleShortcut
 * writes the shortcut table and redraws its icon from what is stored.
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
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.OldDataSender;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * SP1 Setting Activity
 */
public class Sp1SettingActivity extends TitleActivity {
	/**
	 * 设备
	 */
	ManageDevice device;
	/**
	 * 设置参数
	 */
	SettingUnit settings;
	/**
	 * 修改设备信息布局
	 */
	private RelativeLayout deviceInfoLayout;
	/**
	 * 自动保存状态布局 隐藏
	 */
	private RelativeLayout autoSaveLayout;
	/**
	 * 电量信息统计布局 隐藏
	 */
	private RelativeLayout electricityLayout;
	/**
	 * 推送开关布局 隐藏
	 */
	private RelativeLayout pushMessageLayout;
	/**
	 * 固件升级布局 隐藏
	 */
	private RelativeLayout firmwareUpdateLayout;
	/**
	 * 创建二维码布局 隐藏
	 */
	private RelativeLayout qrLayout;
	/**
	 * 设备锁 图标
	 */
	private ImageView deviceLockButton;
	/**
	 * 显示设备状态图标
	 */
	ImageView showStateButton;
	/**
	 * 创建快捷方式图标
	 */
	ImageView shortcutButton;
	/**
	 * 设备图标
	 */
	private ImageView deviceIcon;
	/**
	 * 设备名称
	 */
	private TextView deviceNameText;
	/**
	 * 图片异步加载类
	 */
	private ImageHelper imageLoader;

	/**
	 * 切换设备锁状态并发送到设备
	 */
	static void toggleDeviceLock(Sp1SettingActivity activity) {
		// The lock sent is the opposite of the stored one: 1 becomes 0 and anything else becomes
		// 1. The stored device is not changed here; only deviceInfo is handed on.
		BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
		OldDataSender sendDataUnit = new OldDataSender();
		BLDeviceInfo deviceInfo = new BLDeviceInfo();
		if (activity.device.getDeviceLock() == 1) {
			deviceInfo.deviceLock = 0;
		} else {
			deviceInfo.deviceLock = 1;
		}
		// The packet carries the device name too, encoded as GB2312. If that charset is
		// unavailable, the name keeps the new object's default and the packet is still sent.
		try {
			deviceInfo.deviceName = activity.device.getDeviceName().getBytes("gb2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] bytes = dataParse.BLSetV1DeviceInfoBytes(deviceInfo);
		sendDataUnit.send(activity.device, (short) 8, bytes, new Sp1SettingSaveCallback(activity, deviceInfo));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the sp2_setting_layout. Its rows for auto save, electricity, push messages,
		// firmware update and QR code are hidden below.
		setContentView(R.layout.sp2_setting_layout);
		setBackVisible();

		device = RmtApplaction.currentDevice;
		settings = new SettingUnit(this);

		imageLoader = ImageHelper.getInstance(this);
		
		deviceInfoLayout = (RelativeLayout) findViewById(R.id.device_info_layout);
		autoSaveLayout = (RelativeLayout) findViewById(R.id.set_auto_save_layout);
		electricityLayout = (RelativeLayout) findViewById(R.id.set_electricity_layout);
		pushMessageLayout = (RelativeLayout) findViewById(R.id.push_message_layout);
		firmwareUpdateLayout = (RelativeLayout) findViewById(R.id.set_firmware_update_layout);
		qrLayout = (RelativeLayout) findViewById(R.id.create_qr_layout);

		deviceLockButton = (ImageView) findViewById(R.id.btn_device_lock_enable);
		showStateButton = (ImageView) findViewById(R.id.btn_show_state);
		shortcutButton = (ImageView) findViewById(R.id.create_shortcut);

		deviceIcon = (ImageView) findViewById(R.id.device_icon);
		deviceNameText = (TextView) findViewById(R.id.device_name);

		showStateButton.setOnClickListener(new Sp1SettingToggleClickListener(this));
		deviceLockButton.setOnClickListener(new Sp1SettingResetClickListener(this));
		deviceInfoLayout.setOnClickListener(new Sp1SettingEditClickListener(this));
		shortcutButton.setOnClickListener(new Sp1SettingUnbindClickListener(this));

		autoSaveLayout.setVisibility(View.GONE);
		electricityLayout.setVisibility(View.GONE);
		pushMessageLayout.setVisibility(View.GONE);
		firmwareUpdateLayout.setVisibility(View.GONE);
		qrLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redrawn on each resume so that state changed while the screen was hidden shows up.
		refreshState();
	}

	/**
	 * 根据数据变动更新界面
	 */
	final void refreshState() {
		if (device.getDeviceLock() == 1) {
			deviceLockButton.setImageResource(R.drawable.switch_on);
		} else {
			deviceLockButton.setImageResource(R.drawable.switch_off);
		}

		// The same SettingUnit flag decides in Sp1ControlActivity whether the timer poller runs.
		if (settings.isShowState()) {
			showStateButton.setImageResource(R.drawable.switch_on);
		} else {
			showStateButton.setImageResource(R.drawable.switch_off);
		}

		try {
			// A database failure is only logged and leaves the shortcut icon as it was.
			ShortcutDataDao shortcutDataDao = new ShortcutDataDao(this.getHelper());
			if (shortcutDataDao.shortcutExist(device.getId(), 0L)) {
				shortcutButton.setImageResource(R.drawable.switch_on);
			} else {
				shortcutButton.setImageResource(R.drawable.switch_off);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		deviceNameText.setText(device.getDeviceName());
		// The icon file is named after the device MAC under the Settings.DEVICE_ICON_PATH directory.
		imageLoader.displayImageWithListener(deviceIcon, Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + ".png",
				new Sp1SettingImageLoadingListener(this));
	}

	/**
	 * 创建或删除快捷方式，并更新图标
	 */
	static void toggleShortcut(Sp1SettingActivity activity) {
		try {
			ShortcutDataDao shortcutDataDao = new ShortcutDataDao(activity.getHelper());
			// A false return from createShortcut triggers deleteShortcut for the same device id
			// and 0L.
			if (!shortcutDataDao.createShortcut(activity.device.getId(), 0L)) {
				shortcutDataDao.deleteShortcut(activity.device.getId(), 0L);
			}
			// The icon comes from a fresh existence query rather than from which call ran, so it
			// matches what the table holds.
			if (shortcutDataDao.shortcutExist(activity.device.getId(), 0L)) {
				activity.shortcutButton.setImageResource(R.drawable.switch_on);
			} else {
				activity.shortcutButton.setImageResource(R.drawable.switch_off);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
