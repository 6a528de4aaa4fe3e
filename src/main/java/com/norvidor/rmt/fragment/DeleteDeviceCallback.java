/*
 * Drives the UI around sending a device-delete request. onStart shows a progress dialog that
 * touches outside do not cancel. onResult dismisses that dialog, then either starts the fragment's
 * DeleteDeviceTask for the captured device or shows an error toast. onStart must run before
 * onResult, because onResult dismisses the dialog that onStart stores.
 */
package com.norvidor.rmt.fragment;

import android.content.Context;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class DeleteDeviceCallback implements SendCallback {
    
    final DeviceListFragment fragment;
    final ManageDevice device;
    
    DeleteDeviceCallback(DeviceListFragment fragment, ManageDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    /** The progress dialog. */
    MyProgressDialog progressDialog;

    @Override
    public final void onResult(SendDataResultInfo retMsg) {
        progressDialog.dismiss();
        if (retMsg != null) {
            if (retMsg.resultCode == 0) {
                // Only result code 0 leads to the device being removed through DeleteDeviceTask;
                // any other code is shown inside the failure message.
                fragment.new DeleteDeviceTask().execute(device);
            } else {
                AppHelper.showToast((Context) fragment.getActivity(),
                        fragment.getString(R.string.fmt_opr_fail, retMsg.resultCode));
            }
        } else {
            // A null result is reported as a network error.
            AppHelper.showToastRes(fragment.getActivity(), R.string.err_network);
        }
    }
    
    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(fragment.getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        MyProgressDialog.setMessage(fragment.getString(R.string.deleting));
        progressDialog.show();
    }
}
