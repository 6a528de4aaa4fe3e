/*
 * Completes a switch-1 code send. The submit view is re-enabled and the config animation is
 * cleared and hidden. A reply then opens the add-TC1 message dialog, wired to
 * Tc1Switch1DialogListener with this code.
 */
package com.norvidor.rmt.activity;

import android.app.Dialog;
import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;
import cn.com.broadlink.broadlinkrfswitch.BLRFTCSwitch1Code;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.AlertDialogs;

final class Tc1Switch1Callback implements SendCallback {
    final Tc1Guide2Activity activity;
    final BLRFTCSwitch1Code code;
    
    Tc1Switch1Callback(Tc1Guide2Activity context, BLRFTCSwitch1Code code) {
        activity = context;
        this.code = code;
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onResult(SendDataResultInfo result) {
        // This reset runs for both outcomes, so a network failure still leaves the screen usable.
        activity.submitView.setEnabled(true);
        activity.animView.clearAnimation();
        activity.animView.setVisibility(View.INVISIBLE);
        // Only null counts as failure, so a reply with any resultCode leads to the confirmation
        // dialog.
        if (null != result) {
            Dialog dlg = AlertDialogs.showMessageRes(
                    activity, 
                    R.string.message_add_tc1,
                    new Tc1Switch1DialogListener(this));
            dlg.show();
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
