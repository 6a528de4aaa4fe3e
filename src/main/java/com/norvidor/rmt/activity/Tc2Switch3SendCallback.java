/*
 * Receives the outcome of sending a Tc2 switch3 code and keeps that code so the following add
 * prompt can save it.
 */
package com.norvidor.rmt.activity;

import android.app.Dialog;
import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;
import cn.com.broadlink.broadlinkrfswitch.BLRFTCSwitch3Code;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.AlertDialogs;

final class Tc2Switch3SendCallback implements SendCallback {
    final Tc2Guide2Activity activity;
    final BLRFTCSwitch3Code code;

    Tc2Switch3SendCallback(Tc2Guide2Activity tc2Guide2Activity, BLRFTCSwitch3Code blrftcswitch3code) {
        super();
        activity = tc2Guide2Activity;
        code = blrftcswitch3code;
    }

    /**
     * Left empty because the animation and the disabled submit button are prepared before the
     * send.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo sendDataResultInfo) {
        // The UI is reset first on every result, so submit is usable again and the animation is
        // cleared even on failure.
        activity.submitButton.setEnabled(true);
        activity.animView.clearAnimation();
        activity.animView.setVisibility(View.INVISIBLE);
        // A non-null result offers the save prompt without checking resultCode, and null shows the
        // network error toast.
        if (sendDataResultInfo != null) {
            Dialog dialog = AlertDialogs.showMessageRes(activity, R.string.message_add_tc2,
                    new Tc2Switch3AddDialogListener(this));
            dialog.show();
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }

}
