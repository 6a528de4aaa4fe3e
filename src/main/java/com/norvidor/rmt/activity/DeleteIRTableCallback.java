/*
 * Drives the wait dialog around a template delete command sent to the device. onStart shows a
 * non-cancelable deleting dialog, and onResult closes it. A zero result code then hands the index
 * and data to the activity's DeleteTemplateTask, a non-zero code toasts the code, and a null
 * result toasts a network error.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class DeleteIRTableCallback implements SendCallback {
    final RmTempListActivity activity;
    final int index;
    final SubIRTableData data;
    MyProgressDialog progressDialog;

    DeleteIRTableCallback(RmTempListActivity activity, int index, SubIRTableData data) {
        this.activity = activity;
        this.index = index;
        this.data = data;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        MyProgressDialog.setMessage(activity.getString(R.string.deleting));
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        // The dialog is dismissed before the result is checked, so it closes on success, failure
        // and null alike. onStart must run first, or progressDialog is still null here.
        progressDialog.dismiss();
        if (result != null) {
            if (result.resultCode == 0) {
                // Only a zero code removes the local template, so the local list changes only
                // after the device has accepted the delete.
                activity.new DeleteTemplateTask(index).execute(data);
            } else {
                AppHelper.showToast(activity.mActivity, activity.getString(R.string.fmt_opr_fail, result.resultCode));
            }

        } else {
            AppHelper.showToastRes(activity.mActivity, R.string.err_network);
        }
    }
}
