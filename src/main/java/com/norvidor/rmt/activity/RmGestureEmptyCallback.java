/*
 * Send callback for the gesture activity whose onStart and onResult are both empty, so a send made
 * with it leaves the activity unchanged whatever the result.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class RmGestureEmptyCallback implements SendCallback {
    final RmGestureActivity activity;

    RmGestureEmptyCallback(RmGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Ignore
    }

    @Override
    public final void onResult(SendDataResultInfo mDataResultInfo) {
        // Ignore
    }
}
