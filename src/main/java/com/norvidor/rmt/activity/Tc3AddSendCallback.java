/*
 * Wraps a Tc3 add send with a progress dialog supplied by the caller. The dialog is shown when the
 * send starts and dismissed when any result arrives, and the outcome then decides between the add
 * prompt and resetting the activity's animation.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;

final class Tc3AddSendCallback implements SendCallback {
    final Tc3Guide2Activity activity;
    final MyProgressDialog dialog;

    Tc3AddSendCallback(Tc3Guide2Activity tc3Guide2Activity, MyProgressDialog myprogressdialog) {
        super();
        activity = tc3Guide2Activity;
        dialog = myprogressdialog;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo sendDataResultInfo) {
        // The dialog is dismissed before branching, so no outcome leaves it on screen.
        dialog.dismiss();
        if (sendDataResultInfo != null) {
            // Only resultCode 0 offers the add prompt. A non-zero code fills the fmt_opr_fail
            // format, so code 5 appears in the toast as 5, and the animation is then reset.
            if (sendDataResultInfo.resultCode == 0) {
                AlertDialogs.showMessageRes(activity, R.string.message_add_tc3, new Tc3AddDialogListener(this))
                        .show();
            } else {
                AppHelper.showToast(activity,
                        activity.getString(R.string.fmt_opr_fail, new Object[]{sendDataResultInfo.resultCode}));
                activity.resetAnimation();
            }
        } else {
            // A null result shows the network error, and the animation is reset here too, as in
            // the failure branch.
            AppHelper.showToastRes(activity, R.string.err_network);
            activity.resetAnimation();
        }
    }
}
