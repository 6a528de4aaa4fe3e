/*
 * Tracks sending a changed periodic task list from the timer list screen. onStart shows a progress
 * dialog, and onResult dismisses it before handling the outcome.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class TimerListSendCallback implements SendCallback {

    TimerListSendCallback(HonyarSlTimerListActivity honyarsltimerlistactivity, ArrayList arraylist) {
        activity=honyarsltimerlistactivity;
        list=arraylist;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity.context);
        MyProgressDialog.setMessage(R.string.controling);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo senddataresultinfo) {
        progressDialog.dismiss();
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            // On success the timer task info list is emptied and the sent list becomes the
            // device's periodic task list. Only then is the screen list redrawn, so it shows what
            // the device accepted.
            activity.device.getSp2TimerTaskInfoList().clear();
            activity.device.setSp2PeriodicTaskList(list);
            activity.refreshList();
        } else
        if (senddataresultinfo != null) {
            // A non-zero code shows its mapped message, and a null result shows the network error;
            // the screen list is not redrawn in either case.
            AppHelper.showToast(activity.context, ErrorCodeMessages.getErrorMessage(activity.context, senddataresultinfo.resultCode));
        } else {
            AppHelper.showToastRes(activity.context, R.string.err_network);
        }
    }

    MyProgressDialog progressDialog;
    final HonyarSlTimerListActivity activity;
    final ArrayList list;
}
