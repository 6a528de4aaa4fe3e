/*
 * Wraps a config write with a progress dialog: onStart shows it with the setting message, and
 * onResult dismisses it before acting on the reply. onStart must run first, since progressDialog
 * is only assigned there.
 */
package com.norvidor.rmt.fragment;

import android.content.Context;
import android.util.Log;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class S1HomeConfigTaskListener implements SendCallback {
    /**
     * Assigned by onStart and read by onResult; it is null until onStart has run.
     */
    MyProgressDialog progressDialog;
  final S1HomeFragment fragment;

    S1HomeConfigTaskListener(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(SendDataResultInfo info) {
        // Dismissed before the try, so the dialog closes whichever branch follows.
        progressDialog.dismiss();
        try {
            // Code 0 stores the parsed config and refreshes; a payload that does not parse keeps
            // the values sent. A nonzero code shows that code's message, and a null result shows
            // the network error.
            if (info != null && info.resultCode == 0) {
                int[] config = fragment.dataParser.s1parseSystemConfig(info.data);
                if (config != null) {
                    fragment.configValues = config;
                }
                fragment.refreshSafeState();
            } else if (info != null && info.resultCode != 0) {
                AppHelper.showToast((Context) fragment.getActivity(), ErrorCodeMessages.getErrorMessage(fragment.getActivity(), info.resultCode));
            } else {
                AppHelper.showToastRes(fragment.getActivity(), R.string.err_network);
            }
        } catch (Exception exception) {
            // Failures in the branches, such as a detached fragment with no activity, are logged
            // rather than rethrown.
            Log.i("s1 Home setCautionConfigTask", exception.getMessage(), exception);
        }
    }

    @Override
    public final void onStart() {
       progressDialog = MyProgressDialog.show(fragment.getActivity());
        // setMessage is called on the class, after show has created the dialog.
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }
}
