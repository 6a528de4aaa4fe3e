/*
 * Applies a new timer task list once the device accepts it. On code 0, the caller's list replaces
 * the fragment's timerTasks and the device's cached timerTaskList, and the list redraws through
 * delayAdapter, the adapter used for timer tasks. A non-zero code shows the device's error text,
 * and a null result shows the network error. The progress dialog from onStart is dismissed before
 * any branch runs.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

// Referenced classes of package com.norvidor.rmt.fragment:
//			SpMiniV2TimerTaskFragment

final class SetTimerTasksCallback
    implements SendCallback {

    MyProgressDialog progressDialog;
    final ArrayList taskList;
    final SpMiniV2TimerTaskFragment fragment;

    SetTimerTasksCallback(SpMiniV2TimerTaskFragment spminiv2timertaskfragment, ArrayList arraylist) {
        fragment = spminiv2timertaskfragment;
        taskList = arraylist;
    }

    @Override
    public final void onResult(SendDataResultInfo senddataresultinfo) {
        progressDialog.dismiss();
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            fragment.timerTasks.clear();
            // Copies into both existing lists instead of sharing taskList, so a later change to
            // either list leaves the other alone.
            fragment.timerTasks.addAll(taskList);
            fragment.device.getSpminiInfo().timerTaskList.clear();
            fragment.device.getSpminiInfo().timerTaskList.addAll(taskList);
            fragment.delayAdapter.notifyDataSetChanged();
        } else
        if (senddataresultinfo != null) {
            AppHelper.showToast(fragment.getActivity(), ErrorCodeMessages.getErrorMessage(fragment.getActivity(), senddataresultinfo.resultCode));
        } else {
            AppHelper.showToastRes(fragment.getActivity(), R.string.err_network);
        }
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(fragment.getActivity());
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }
}
