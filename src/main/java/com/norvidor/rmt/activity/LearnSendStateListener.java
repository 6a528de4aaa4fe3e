/*
 * Keeps the learning screen's busy flag true from the start of a send until its result arrives.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class LearnSendStateListener implements SendCallback {

    final RmCustomLearnJpActivity activity;

    LearnSendStateListener(RmCustomLearnJpActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStart() {

        activity.busy = true;
    }

    @Override
    public void onResult(SendDataResultInfo result) {

        // The flag is cleared for any result, including a null one.
        activity.busy = false;
    }
}
