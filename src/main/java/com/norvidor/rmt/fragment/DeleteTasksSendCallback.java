/*
 * Finishes the delete started by DeleteSelectedTasksListener. It shows a progress dialog when the
 * send starts, and on the result it either commits the fragment's trimmed lists to the device's
 * cached lists or restores the fragment's lists. Because the fragment's lists were edited before
 * sending, the device's lists hold the only copy of the old tasks until success. onStart must run
 * before onResult, since onResult dismisses the dialog that onStart creates.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

// Referenced classes of package com.norvidor.rmt.fragment:
//			DeleteSelectedTasksListener, SpMiniV2TimerTaskFragment

final class DeleteTasksSendCallback
    implements SendCallback {

    /**
     * Null until onStart assigns it.
     */
    MyProgressDialog progressDialog;
    final DeleteSelectedTasksListener parent;

    DeleteTasksSendCallback(DeleteSelectedTasksListener deleteselectedtaskslistener) {
        parent = deleteselectedtaskslistener;
    }

    /**
     * On code 0, leaves select mode, replaces the device's four lists with the fragment's lists,
     * clears all selections, redraws and restarts refreshing. Otherwise refills the fragment's
     * lists from the device's, which still hold the tasks.
     */
    @Override
    public final void onResult(SendDataResultInfo senddataresultinfo) {
        progressDialog.dismiss();
        // Three outcomes: code 0 is success, any other code shows the text from ErrorCodeMessages,
        // and a null result shows the network error.
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            SpMiniV2TimerTaskFragment.exitEditMode(parent.fragment);
            parent.fragment.allSelected = false;
            parent.fragment.deleteTimerButton.setVisibility(View.GONE);
            parent.fragment.addTimerButton.setVisibility(View.VISIBLE);
            parent.fragment.deleteAllButton.setVisibility(View.GONE);
            if (parent.fragment.chargeData != null && parent.fragment.chargeData.isSetEleProtect()) {
                parent.fragment.chargeLayout.setVisibility(View.VISIBLE);
            }
            // Clear then addAll keeps the device's existing list objects and only swaps their
            // contents.
            parent.fragment.device.getSpminiInfo().timerTaskList.clear();
            parent.fragment.device.getSpminiInfo().periodicTaskList.clear();
            parent.fragment.device.getSpMiniCycleTaskList().clear();
            parent.fragment.device.getSpMiniAntiTheftTimeList().clear();
            parent.fragment.device.getSpminiInfo().periodicTaskList.addAll(parent.fragment.periodicTasks);
            parent.fragment.device.getSpminiInfo().timerTaskList.addAll(parent.fragment.timerTasks);
            parent.fragment.device.getSpMiniCycleTaskList().addAll(parent.fragment.cycleTasks);
            parent.fragment.device.getSpMiniAntiTheftTimeList().addAll(parent.fragment.antiTheftTasks);
            // Selections are cleared in this branch only; the failure branches below leave the
            // selection lists alone.
            parent.fragment.selectedTimerTasks.clear();
            parent.fragment.selectedCycleTasks.clear();
            parent.fragment.selectedPeriodicTasks.clear();
            parent.fragment.selectedAntiTheftTasks.clear();
            parent.fragment.refreshList();
            parent.fragment.startRefreshTimer();
        } else
        if (senddataresultinfo != null) {
            SpMiniV2TimerTaskFragment.reloadTasks(parent.fragment);
            AppHelper.showToast(parent.fragment.getActivity(), ErrorCodeMessages.getErrorMessage(parent.fragment.getActivity(), senddataresultinfo.resultCode));
        } else {
            SpMiniV2TimerTaskFragment.reloadTasks(parent.fragment);
            AppHelper.showToastRes(parent.fragment.getActivity(), R.string.err_network);
        }
    }

    @Override
    public final void onStart() {
        // The dialog is kept in the field so onResult can dismiss it.
        progressDialog = MyProgressDialog.show(parent.fragment.getActivity());
        MyProgressDialog.setMessage(R.string.deleting);
        progressDialog.show();
    }
}
