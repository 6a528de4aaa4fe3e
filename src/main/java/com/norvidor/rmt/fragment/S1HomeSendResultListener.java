/*
 * On a reply with result code 0, refreshes the safe state and stops the alarm animation. A null
 * reply or a nonzero code leaves both as they are.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class S1HomeSendResultListener implements SendCallback {
  final S1HomeFragment fragment;

    S1HomeSendResultListener(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(SendDataResultInfo info) {
     if (info != null && info.resultCode == 0) {
            fragment.refreshSafeState();
            fragment.stopAlarmAnimation();
        }
    }

    @Override
    public final void onStart() {
    }
}
