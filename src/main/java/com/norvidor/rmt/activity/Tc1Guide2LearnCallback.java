/*
 * Finishes a learning-code send. It re-enables the submit view and stops and hides the animation.
 * If a reply arrives, it opens the add-TC1 message dialog, whose buttons go to
 * Tc1LearnDialogListener along with the same code.
 */
package com.norvidor.rmt.activity;

import android.app.Dialog;
import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;
import cn.com.broadlink.broadlinkrfswitch.BLRFTCSwitchLearningCode;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.AlertDialogs;

final class Tc1Guide2LearnCallback implements SendCallback {
    final Tc1Guide2Activity activity;
    final BLRFTCSwitchLearningCode code;
    
    Tc1Guide2LearnCallback(Tc1Guide2Activity context, BLRFTCSwitchLearningCode code) {
        activity = context;
        this.code = code;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        // The UI reset comes before the null check, so a failed send also unlocks the screen.
        activity.submitView.setEnabled(true);
        activity.animView.clearAnimation();
        activity.animView.setVisibility(View.INVISIBLE);
        // Any non-null result opens the dialog, because its resultCode is not checked here.
        if (null != result) {
            Dialog dlg = AlertDialogs.showMessageRes(
                    activity, 
                    R.string.message_add_tc1,
                    new Tc1LearnDialogListener(this));
            dlg.show();
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
