/*
 * Send callback for the Apple TV remote screen whose start and result hooks are both empty, so a
 * send made with it gives the user no feedback.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class AppleTvSendCallback implements SendCallback {
    final RmAppleTvActivity activity;

    AppleTvSendCallback(RmAppleTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo info) {
    }
}
