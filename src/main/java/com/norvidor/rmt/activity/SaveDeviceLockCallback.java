/*
 * Shows a saving dialog while a device lock change is sent. It updates activity.device, the
 * database and the screen only when the device answers with resultCode 0.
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

final class SaveDeviceLockCallback implements SendCallback {
    final RmSettingActivity activity;
    /**
     * Holds the info sent to the device; its deviceLock becomes the local value once the write
     * succeeds.
     */
    final BLDeviceInfo deviceInfo;
    MyProgressDialog dialog;

    SaveDeviceLockCallback(RmSettingActivity activity, BLDeviceInfo deviceInfo) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void onStart() {
        dialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.saving);
        dialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo sendDataResultInfo) {
        dialog.dismiss();
        if (sendDataResultInfo != null
                && sendDataResultInfo.resultCode == 0) {
            activity.device.setDeviceLock(deviceInfo
                    .deviceLock);
            // An SQLException is printed and otherwise ignored, and the screen is refreshed either
            // way.
            try {
                ManageDeviceDao dao = new ManageDeviceDao(
                        activity.getHelper());
                dao.createOrUpdate(activity.device);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            activity.refreshUi();
        } else if (sendDataResultInfo != null) {
            AppHelper.showToast(activity,
                    ErrorCodeMessages.getErrorMessage(
                            activity,
                            sendDataResultInfo.resultCode));
        } else {
            AppHelper.showToastRes(activity,
                    R.string.err_network);
        }
    }
}
