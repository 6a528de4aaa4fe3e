/*
 * Tracks a send in progress on the light activity: busy is set when the send starts and cleared
 * when a result arrives, whatever that result is.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class LightStudyStartCallback implements SendCallback {
    final RmLightJpActivity activity;

    LightStudyStartCallback(RmLightJpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.busy = true;
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        activity.busy = false;
    }
}
