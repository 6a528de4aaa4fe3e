/*
 * A send callback whose onStart and onResult do nothing. It is used where the reply needs no
 * dialog or handling, such as TogglePeriodEnableListener's enable toggle.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class EmptyCallback
        implements SendCallback {
    final HonyarMs4TimerListActivity activity;

    EmptyCallback(HonyarMs4TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo sendDataResultInfo) {
    }
}
