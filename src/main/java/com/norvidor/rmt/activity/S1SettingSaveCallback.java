/*
 * Wraps one send to the device in UI feedback: onStart shows a saving progress dialog, and
 * onResult dismisses it. On success the new device lock is saved and the screen refreshed;
 * otherwise the error is reported. onResult depends on onStart having run first, because it
 * dismisses the dialog created there.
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

final class S1SettingSaveCallback implements SendCallback {

    /**
     * Assigned only in onStart and stays null until then.
     */
    MyProgressDialog    progressDialog;
    final S1SettingActivity settingActivity;
    final BLDeviceInfo deviceInfo;

    S1SettingSaveCallback(S1SettingActivity settingActivity, BLDeviceInfo deviceInfo) {
        this.settingActivity = settingActivity;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(settingActivity);
        MyProgressDialog.setMessage(R.string.saving);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo response) {
        progressDialog.dismiss();
        // Only resultCode 0 counts as success; only then is deviceInfo's lock copied to the stored
        // device and saved.
        if (response != null && response.resultCode == 0) {
            settingActivity.device.setDeviceLock(deviceInfo.deviceLock);
            try {
                new ManageDeviceDao(settingActivity.getHelper()).createOrUpdate(settingActivity.device);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            settingActivity.refreshViews();
        } else if (response != null) {
            AppHelper.showToast(settingActivity, ErrorCodeMessages.getErrorMessage(settingActivity, response.resultCode));
        } else {
            AppHelper.showToastRes(settingActivity, R.string.err_network);
        }
    }

}
