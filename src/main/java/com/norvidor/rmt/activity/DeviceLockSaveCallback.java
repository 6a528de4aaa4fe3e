/*
 * Send callback for the device lock setting. onStart shows a saving progress dialog, and onResult
 * closes that dialog and acts on the outcome. When the result code is 0, the lock value from info
 * is copied into the activity's device, stored through ManageDeviceDao, and the screen state is
 * refreshed. Any other outcome shows a toast. onResult uses the dialog made in onStart, so onStart
 * must run first.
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

final class DeviceLockSaveCallback implements SendCallback {
    final CommonSettingActivity activity;
    /**
     * Holds the lock value that was sent; it is applied locally only after the device reports
     * success.
     */
    final BLDeviceInfo info;
    MyProgressDialog progressDialog;

    DeviceLockSaveCallback(CommonSettingActivity activity, BLDeviceInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onStart() {
        this.progressDialog = MyProgressDialog.show(this.activity);
        MyProgressDialog.setMessage(R.string.saving);
        this.progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo resultInfo) {
        this.progressDialog.dismiss();
        if(resultInfo != null && resultInfo.resultCode == 0) {
            this.activity.device.setDeviceLock(this.info.deviceLock);

            try {
                ManageDeviceDao dao = new ManageDeviceDao(this.activity.getHelper());
                dao.createOrUpdate(this.activity.device);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            this.activity.refreshState();
        } else if(resultInfo != null) {
            AppHelper.showToast(this.activity, ErrorCodeMessages.getErrorMessage(this.activity, resultInfo.resultCode));
        } else {
            AppHelper.showToastRes(this.activity, R.string.err_network);
        }

    }
}
