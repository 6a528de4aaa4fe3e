/*
 * Tracks one control send for the HonyarSlV2Activity screen. onStart marks the activity busy and
 * shows a progress dialog. onResult dismisses the dialog. On code 0 it parses the returned data
 * into the activity's config, stores that config on the device and redraws the controls. A
 * non-zero code shows the matching error message as a toast.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class ControlResultCallback implements SendCallback {

    MyProgressDialog progressDialog;

    ControlResultCallback(HonyarSlV2Activity activity) {
        this.activity=activity;
    }
    @Override
    public final void onStart() {
        activity.busy = true;
        progressDialog = MyProgressDialog.show(activity.context);
        MyProgressDialog.setMessage(R.string.controling);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        progressDialog.dismiss();
        if (result != null) {
            if (result.resultCode == 0) {
                activity.config = activity.dataParser.parseHonyarSlControlResult(result.data);
                activity.device.setHonyarSlconfig(activity.config);
                activity.refreshControls();
                // The time sync thread starts only while lastScanTime is still 0.
                if (RmtApplaction.lastScanTime == 0L)
                    (new Thread(new ControlRefreshRunnable(this))).start();
            } else {
                AppHelper.showToast(activity.context, ErrorCodeMessages.getErrorMessage(activity.context, result.resultCode));
            }
        }
        // busy is cleared on every path, including a null result, which shows no message at all.
        activity.busy = false;
    }

    final HonyarSlV2Activity activity;
}
