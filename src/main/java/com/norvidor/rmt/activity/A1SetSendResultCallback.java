/*
 * Follows one send through its stages: onStart puts up a saving progress dialog, and onResult
 * takes it down, then either stores the device's new lock state or shows an error toast. onResult
 * dismisses the dialog that onStart created, so onStart must run first.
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

final class A1SetSendResultCallback
        implements SendCallback {

    final A1SetActivity activity;
    final BLDeviceInfo  info;

    /**
     * Stays null until onStart runs.
     */
    MyProgressDialog progressDialog;

    A1SetSendResultCallback(final A1SetActivity activity,
                            final BLDeviceInfo  info) {

        this.activity = activity;
        this.info     = info;
    }

    @Override
    public final void onStart() {

        this.progressDialog = MyProgressDialog.show(this.activity);
        MyProgressDialog.setMessage(R.string.saving);
        this.progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo result) {

        this.progressDialog.dismiss();
        // Only a non-null result with code 0 counts as success; null and every other code go to
        // the error branches.
        if (result != null && result.resultCode == 0) {
            // The lock value comes from the info given at construction, not from the result.
            this.activity.device.setDeviceLock(this.info.deviceLock);
            try {
                new ManageDeviceDao(this.activity.getHelper()).createOrUpdate(this.activity.device);
            }
            catch (SQLException e) {
                // A database failure is only printed, and the UI below is still refreshed from the
                // in-memory device.
                e.printStackTrace();
            }
            this.activity.refreshUi();
        }
        else {
            if (null != result) {
                AppHelper.showToast(this.activity, ErrorCodeMessages.getErrorMessage(this.activity, result.resultCode));
            }
            else {
                // A null result has no code to translate, so a generic network error is shown.
                AppHelper.showToastRes(this.activity, R.string.err_network);
            }
        }
    }
}
