/*
 * Shows a saving progress dialog while a timer task is sent, then handles the device's reply. On
 * success it parses the returned timer list, stores it on the current device and goes back.
 * Otherwise it shows an error toast.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import cn.com.broadlink.blnetworkdataparse.BLRM2TimerConfig;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class TimerSaveCallback implements SendCallback {

    final RmAddTimerTaskActivity activity;

    /**
     * Created in onStart and dismissed in onResult, so onStart must run first or onResult fails on
     * null.
     */
    MyProgressDialog             progressDialog;

    TimerSaveCallback(RmAddTimerTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.saving);
        progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo resultInfo) {
        progressDialog.dismiss();
        // A null result is shown as a network error; a non-zero resultCode is turned into text by
        // ErrorCodeMessages.
        if (resultInfo != null) {
            if (resultInfo.resultCode == 0) {
                // With addTimer set, the timer list screen is started before back() is called.
                if (activity.addTimer) {
                    Intent intent = new Intent();
                    intent.setClass(activity, RmTimerListActivity.class);
                    activity.startActivity(intent);
                }
                BLRM2TimerConfig timerConfig;
                // these device types return the mini timer list format
                if (RmtApplaction.currentDevice.getDeviceType() != DeviceType.RM_MINI
                        && RmtApplaction.currentDevice.getDeviceType() != DeviceType.RM_MINI_R2
                        && RmtApplaction.currentDevice.getDeviceType() != DeviceType.RM_MINI_SHATE) {
                    // Every type except the three mini types is parsed with the RM2 parser.
                    timerConfig = activity.dataParser.BLRM2TimerTaskListResultParse(resultInfo.data);
                } else {
                    timerConfig = activity.dataParser.BLRmMIniTimerTaskListResultParse(resultInfo.data);
                }
                // The parsed list replaces the device's stored timers, which AcSleepMenuListener
                // counts when it works out the number for its timer message.
                RmtApplaction.currentDevice.setRm2TimerTaskInfoList(timerConfig.timerList);
                activity.back();
            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, resultInfo.resultCode));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
