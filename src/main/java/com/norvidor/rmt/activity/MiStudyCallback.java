/*
 * Send callback for the RmMi activity that reacts to nothing: onStart and onResult are both empty,
 * so the outcome of the send is dropped.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class MiStudyCallback implements SendCallback {
    final RmMiActivity activity;

    MiStudyCallback(RmMiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        //Ignore
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        //Ignore
    }
}
