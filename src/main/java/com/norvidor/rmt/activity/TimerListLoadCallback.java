/*
 * Handles the reply to a timer list query, first ending the pull-to-refresh. On result code 0, it
 * asks the device for its state, which TimerListModeListener uses to show or hide the sleep
 * layout. It then parses the task list in the mini or RM2 format by device type, stores the full
 * list on the device and shows only the tasks that filterVisibleTasks keeps. A non-zero code or a
 * null result shows an error toast.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkdataparse.BLRM2TimerConfig;
import cn.com.broadlink.blnetworkdataparse.BLRM2TimerTaskInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

import java.util.ArrayList;

final class TimerListLoadCallback implements SendCallback {
    final RmTimerListActivity activity;

    TimerListLoadCallback(RmTimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        // Refresh ends first, so the spinner stops whether the reply is good, bad or missing.
        activity.refreshLayout.onRefreshComplete();
        if (result != null) {
            if (result.resultCode == 0) {
                // The state query is asynchronous and runs alongside the parsing; its callback
                // only touches the sleep layout.
                activity.deviceController.queryStateAsync(new TimerListModeListener(activity));
                BLRM2TimerConfig timerConfig;
                // these device types answer in the mini timer format
                if (activity.device.getDeviceType() == DeviceType.RM_MINI || activity.device.getDeviceType() == DeviceType.RM_MINI_R2 || activity.device.getDeviceType() == DeviceType.RM_MINI_SHATE) {
                    timerConfig = activity.dataParser.BLRmMIniTimerTaskListResultParse(result.data);
                } else {
                    timerConfig = activity.dataParser.BLRM2TimerTaskListResultParse(result.data);
                }
                // The device keeps the full unfiltered list, which AddTimerClickListener checks
                // against its 15-task limit. timerTasks holds only the visible subset.
                activity.device.setRm2TimerTaskInfoList(timerConfig.timerList);
                // Clearing before addAll replaces the contents while keeping the same timerTasks
                // object.
                activity.timerTasks.clear();
                ArrayList<BLRM2TimerTaskInfo> tasks = AcSleepCurveManager.filterVisibleTasks(timerConfig.timerList);
                activity.timerTasks.addAll(tasks);
                activity.timerAdapter.notifyDataSetChanged();
            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
