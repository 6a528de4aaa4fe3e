package com.norvidor.rmt.fragment;

import android.text.TextUtils;

import cn.com.broadlink.blnetworkdataparse.BLDeviceInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.OldDataSender;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * Saves the name typed in the rename dialog on the device and redraws the list.
 */
final class DeviceRenameListener implements AlertDialogs.InputListener {
    final DeviceListFragment fragment;
    final ManageDevice device;

    DeviceRenameListener(DeviceListFragment fragment, ManageDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onClick(String value) {
        if (TextUtils.isEmpty(value)) {
            AppHelper.showToastRes(fragment.getActivity(), R.string.err_null_name);
            return;
        }
        device.setDeviceName(value);
        // The name goes to the device too (old devices in gb2312, new ones in utf-8), as the edit screen sends it.
        BLDeviceInfo info = new BLDeviceInfo();
        info.deviceLock = device.getDeviceLock();
        try {
            info.deviceName = value.getBytes(device.getDeviceType() <= 10000 ? "gb2312" : "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (device.getDeviceType() <= 10000) {
            new OldDataSender().send(device, (short) 8, BLNetworkDataParse.getInstance().BLSetV1DeviceInfoBytes(info), new ProgressSendCallback(null, null));
        } else {
            new DeviceDataSender().send(device, BLNetworkDataParse.getInstance().BLSetV2DeviceInfoBytes(info), new ProgressSendCallback(null, null));
        }
        try {
            new ManageDeviceDao(fragment.getDatabaseHelper()).createOrUpdate(device);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
