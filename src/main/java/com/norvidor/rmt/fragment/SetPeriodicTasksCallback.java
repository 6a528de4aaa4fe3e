/*
 * Applies a new periodic task list once the device accepts it. Unlike the timer, cycle and
 * anti-theft callbacks, it writes only the device's cached periodic list on success. It then calls
 * reloadTasks instead of copying into the fragment's own list. A non-zero code shows the device's
 * error text, a null result shows the network error, and nothing changes on failure.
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

final class SetPeriodicTasksCallback
    implements SendCallback {

    MyProgressDialog progressDialog;
    final ArrayList taskList;
    final SpMiniV2TimerTaskFragment fragment;

    SetPeriodicTasksCallback(SpMiniV2TimerTaskFragment spminiv2timertaskfragment, ArrayList arraylist) {
        fragment = spminiv2timertaskfragment;
        taskList = arraylist;
    }

    @Override
    public final void onResult(SendDataResultInfo senddataresultinfo) {
        progressDialog.dismiss();
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            fragment.device.getSpminiInfo().periodicTaskList.clear();
            fragment.device.getSpminiInfo().periodicTaskList.addAll(taskList);
            // The fragment's list is not written here; reloadTasks is the same call the delete
            // failure path uses to refill the fragment's lists from the device's.
            SpMiniV2TimerTaskFragment.reloadTasks(fragment);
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
