package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.udp.SendCallback;

/**
 * Routes a learned code by target index. Index 0 saves the code straight to its slot, and any other index goes to
 * onCodeStudied with the button.
 */
final class AcLearnCodeCallback implements SendCallback {
    final RmCustomAcActivity activity;
    final int index;
    final ButtonData button;

    AcLearnCodeCallback(RmCustomAcActivity parent, int index, ButtonData button) {
        activity = parent;
        this.index = index;
        this.button = button;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        // button is not passed on for index 0.
        if (index == 0) {
            RmCustomAcActivity.saveStudiedCode(activity, index, result.data);
        } else {
            RmCustomAcActivity.onCodeStudied(activity, index, button, result.data);
        }
    }
}
