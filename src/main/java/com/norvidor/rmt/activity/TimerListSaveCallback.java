/*
 * Tracks saving a timer list from the timer editor. onStart shows a "setting" progress dialog.
 * onResult dismisses it; on success it empties the device's timer task info list, refills its
 * periodic task list from the saved list, and leaves the editor via back().
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class TimerListSaveCallback implements SendCallback {

    MyProgressDialog progressDialog;

    TimerListSaveCallback(HonyarSlTimerEditActivity honyarsltimereditactivity, ArrayList arraylist) {
        activity=honyarsltimereditactivity;
        list=arraylist;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo senddataresultinfo) {
        progressDialog.dismiss();
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            // Both device lists are changed in place with clear and addAll rather than replaced.
            activity.device.getSp2TimerTaskInfoList().clear();
            activity.device.getSp2PeriodicTaskList().clear();
            activity.device.getSp2PeriodicTaskList().addAll(list);
            activity.back();
        } else
        if (senddataresultinfo != null) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, senddataresultinfo.resultCode));
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }

    final HonyarSlTimerEditActivity activity;
    final ArrayList list;
}
