/*
 * Applies a device state query reply to the control screen. It ends the pull-to-refresh animation,
 * parses the payload as SP1 info, and copies the timer list and switch state into the device. If
 * the decoded name or the lock differs from the stored values, it also saves the device through
 * ManageDeviceDao before redrawing. Non-zero codes and missing results show toasts instead.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.BLSP1Info;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

final class Sp1ControlSyncCallback implements SendCallback {
    final Sp1ControlActivity activity;

    Sp1ControlSyncCallback(Sp1ControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        // Stopped first, so the indicator ends on every outcome, including errors.
        activity.refreshScrollView.onRefreshComplete();
        if (result != null) {
            if (result.resultCode == 0) {
                BLSP1Info info = activity.dataParser.BLSP1RefreshResultParse(result.data);
                // A null parse result skips all updates and the redraw.
                if (info != null) {
                    activity.device.setSp1PeriodicTaskList(info.periodicTaskList);
                    activity.device.setSwitchState(info.switchState);
                    String name = null;
                    try {
                        // The device name arrives as bytes and is decoded as GB2312.
                        name = new String(info.deviceName, "gb2312");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The database is written only when the name or the lock changed. For example,
                    // the same name with a different lock still saves.
                    if (!name.equals(activity.device
                            .getActualDeviceName()) || (info.deviceLock != activity.device.getDeviceLock())) {
                        try {
                            activity.device.setDeviceName(name);
                            activity.device.setDeviceLock(info.deviceLock);
                            // An SQLException is only printed, and the in-memory changes to device
                            // stay in place.
                            new ManageDeviceDao(activity.getHelper()).createOrUpdate(activity.device);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    // Redraws even when the save threw.
                    activity.refreshSwitchState();
                }
            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.getResultCode()));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
