/*
 * Wraps a settings send with a progress dialog, which is created and shown in onStart and
 * dismissed when the result arrives. On code 0 it copies the lock from the sent BLDeviceInfo to
 * the device, saves the device through ManageDeviceDao and refreshes the screen. Other codes and a
 * missing result show toasts.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.BLDeviceInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;

final class Sp1SettingSaveCallback implements SendCallback {

    /**
     * Set only in onStart, so onResult relies on onStart having run first.
     */
    MyProgressDialog  progressDialog;
    final Sp1SettingActivity activity;
    /**
     * Holds the values that were sent. Only its deviceLock is applied, and only on success.
     */
    final BLDeviceInfo deviceInfo;

    Sp1SettingSaveCallback(Sp1SettingActivity activity, BLDeviceInfo deviceInfo) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.saving);
        progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        progressDialog.dismiss();
        if (result != null && result.resultCode == 0) {
            // The lock is copied only after the device answers with code 0.
            activity.device.setDeviceLock(deviceInfo.deviceLock);
            try {
                // An SQLException here is only printed, and the lock already changed in memory
                // stays changed.
                new ManageDeviceDao(activity.getHelper()).createOrUpdate(activity.device);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Refreshes even when the save threw.
            activity.refreshState();
        } else if (result != null) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
