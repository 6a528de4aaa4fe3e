/*
 * Reports a device save sent over the network for Sp2SettingActivity. onStart shows a progress
 * dialog with the saving message, and onResult closes it and then acts on the result. onStart must
 * run before onResult, because onResult dismisses the dialog that onStart creates.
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

final class SaveDeviceCallback implements SendCallback {
    final Sp2SettingActivity activity;
    final BLDeviceInfo deviceInfo;

    MyProgressDialog progressDialog;

    SaveDeviceCallback(final Sp2SettingActivity activity, final BLDeviceInfo deviceInfo) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.saving);
        progressDialog.show();
    }

    @Override
    public final void onResult(final SendDataResultInfo result) {
        progressDialog.dismiss();
        if (result != null && result.resultCode == 0) {
            // On result code 0, the lock from the sent deviceInfo is copied to the activity's
            // device and persisted. A SQLException is only printed, so refreshViews still runs
            // with the in-memory value.
            activity.device.setDeviceLock(deviceInfo.deviceLock);
            try {
                new ManageDeviceDao(activity.getHelper()).createOrUpdate(activity.device);
            } catch (final SQLException e) {
                e.printStackTrace();
            }
            activity.refreshViews();
        } else {
            // A non-null result with a nonzero code shows the text from ErrorCodeMessages. A null
            // result is reported as a network error.
            if (result != null) {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            } else {
                AppHelper.showToastRes(activity, R.string.err_network);
            }
        }
    }
}
