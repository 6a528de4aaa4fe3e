/*
 * Shows a progress dialog while HonyarSlActivity's control command runs. On result code 0 it
 * parses the reply into the activity's config, stores that config on the device and redraws the
 * view. The activity's changed flag is true from onStart until the end of onResult, covering the
 * whole time a command is in flight.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

// Handles the result of a control command
final class ControlCallback
        implements SendCallback {
    MyProgressDialog progressDialog;
    final HonyarSlActivity activity;

    ControlCallback(HonyarSlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.changed = true;
        progressDialog = MyProgressDialog.show(activity.context);
        MyProgressDialog.setMessage(R.string.controling);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo sendDataResultInfo) {
        progressDialog.dismiss();
        // A null result shows no message; only the dialog is closed and changed is cleared below.
        if (sendDataResultInfo != null) {
            if (sendDataResultInfo.resultCode == 0) {
                activity.config = activity.honyarDataParse.parseHonyarSlControlResult(sendDataResultInfo.data);

                activity.device.setHonyarSlconfig(activity.config);
                activity.updateView();

                // If no scan time has been recorded yet (lastScanTime is 0), a server time sync
                // runs on a separate thread so the UI thread does not wait on it.
                if (RmtApplaction.lastScanTime == 0L) {
                    (new Thread(new ClearCacheRunnable(this))).start();
                }
            } else {
                AppHelper.showToast(activity.context, ErrorCodeMessages.getErrorMessage(activity.context, sendDataResultInfo.resultCode));
            }
        }

        activity.changed = false;
    }

}
