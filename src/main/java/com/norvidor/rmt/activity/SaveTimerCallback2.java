/*
 * Shows a setting dialog while HonyarMs4TimerEditActivity sends a new period, then handles the
 * reply. A null reply shows the network error, and a non-zero code shows its mapped message; in
 * both cases the screen stays open. Code 0 adds the period to the device's list, shows a success
 * message and closes the screen.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

// device send callback
final class SaveTimerCallback2
        implements SendCallback {
    MyProgressDialog progressDialog;
    final HonyarMs4TimerEditActivity activity;

    SaveTimerCallback2(HonyarMs4TimerEditActivity honyarms4timereditactivity) {
        activity = honyarms4timereditactivity;
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo sendDataResultInfo) {
        progressDialog.dismiss();
        if (sendDataResultInfo == null) {
            AppHelper.showToastRes(activity, R.string.err_network);
        } else if (sendDataResultInfo.resultCode != 0) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, sendDataResultInfo.resultCode));
        } else {
            // The period is added only after the device accepts it. The list must not be null
            // here, which ListAddClickListener checks before it opens the editor.
            activity.device.getHonyarMs4PeriodList().add(activity.periodInfo);
            AppHelper.showToastRes(activity, R.string.save_success);
            activity.finish();
        }
    }
}
