/*
 * Device check callback that shows a querying progress dialog over the fragment's activity when a
 * check starts and dismisses it when the check finishes.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.DeviceCheckManager;
import com.norvidor.rmt.view.MyProgressDialog;

final class DeviceQueryDialogCallback implements DeviceCheckManager.CheckListener {
    final DeviceListFragment fragment;
    MyProgressDialog progressDialog;

    DeviceQueryDialogCallback(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        progressDialog = MyProgressDialog.show(fragment.getActivity());
        MyProgressDialog.setMessage(R.string.querying);
        progressDialog.show();
    }

    @Override
    public void onFinish() {
        // Relies on onStart having run first, since progressDialog is only assigned there.
        progressDialog.dismiss();
    }
}
