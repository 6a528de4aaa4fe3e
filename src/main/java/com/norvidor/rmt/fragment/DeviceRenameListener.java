package com.norvidor.rmt.fragment;

import android.text.TextUtils;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.AlertDialogs2;

import java.sql.SQLException;

/**
 * Saves the name typed in the rename dialog on the device and redraws the list.
 */
final class DeviceRenameListener implements AlertDialogs2.InputListener {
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
        try {
            new ManageDeviceDao(fragment.getDatabaseHelper()).createOrUpdate(device);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
