/*
 * Drives the device lock change on the settings screen. onStart shows a saving dialog; onResult
 * closes it and applies the new lock state only when the send succeeds.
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

final class MoreSetDeviceLockCallback implements SendCallback {
    final M1MoreSetActivity activity;
    final BLDeviceInfo info;
    /**
     * Set in onStart, so onStart must run before onResult or the dismiss call fails on null.
     */
    MyProgressDialog progressDialog;

    MoreSetDeviceLockCallback(M1MoreSetActivity moreSetActivity, BLDeviceInfo deviceInfo) {
        activity = moreSetActivity;
        info = deviceInfo;
    }

    @Override
    public final void onStart()
    {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.saving);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo resultInfo)
    {
        progressDialog.dismiss();
        if(resultInfo != null && resultInfo.resultCode == 0)
        {
            // Result code 0 is success: the lock value from info is copied onto the device and
            // stored through ManageDeviceDao. A SQLException is only printed, and the switches are
            // refreshed anyway.
            activity.device.setDeviceLock(info.deviceLock);
            try
            {
                (new ManageDeviceDao(activity.getHelper())).createOrUpdate(activity.device);
            }
            catch(SQLException e)
            {
                e.printStackTrace();
            }
            activity.refreshSwitches();
        } else
        if(resultInfo != null)
        {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, resultInfo.resultCode));
        } else
        {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
