/*
 * Callback for sending a device lock change. It shows a saving dialog when the send starts and
 * dismisses it when a result comes back. A zero result code counts as success: the requested lock
 * from info is written to the activity's device, saved with createOrUpdate, and refreshState
 * redraws the screen. This callback needs onStart before onResult, since progressDialog is only
 * assigned there.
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

final class DeviceLockSaveListener implements SendCallback {
    final CommonSettingActivity activity;
    /**
     * Carries the lock value that was requested; it is not applied until success is reported.
     */
    final BLDeviceInfo info;
    MyProgressDialog progressDialog;

    DeviceLockSaveListener(CommonSettingActivity activity, BLDeviceInfo info) {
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
    public void onResult(SendDataResultInfo result) {
        this.progressDialog.dismiss();
        if(result != null && result.resultCode == 0) {
            this.activity.device.setDeviceLock(this.info.deviceLock);

            try {
                ManageDeviceDao dao = new ManageDeviceDao(this.activity.getHelper());
                dao.createOrUpdate(this.activity.device);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            this.activity.refreshState();
        } else if(result != null) {
            // ErrorCodeMessages turns a non-zero code into text; a null result falls to the
            // generic network error.
            AppHelper.showToast(this.activity, ErrorCodeMessages.getErrorMessage(this.activity, result.resultCode));
        } else {
            AppHelper.showToastRes(this.activity, R.string.err_network);
        }

    }
}
