/*
 * Handles the reply to a system-config query without any UI feedback. On result code 0 it stores
 * the parsed config and refreshes the safe state; a null reply or a nonzero code does nothing.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class S1HomeConfigResultListener implements SendCallback {
  final S1HomeFragment fragment;

    S1HomeConfigResultListener(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(SendDataResultInfo info) {
       if (info != null && info.resultCode == 0) {
            int config[] = fragment.dataParser.s1parseSystemConfig(info.data);
            // A payload that does not parse keeps the previous configValues, but the safe state is
            // still refreshed.
            if (config != null)
                fragment.configValues = config;
            fragment.refreshSafeState();
        }
    }

    @Override
    public final void onStart() {
    }
}
