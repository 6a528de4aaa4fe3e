/*
 * Receives the device's system config for the out-of-home screen, replacing the activity's
 * settings array when the reply parses and then redrawing the delay view.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class OutHomeSystemConfigCallback
        implements SendCallback {

    final S1SetOutHomeWarningActivity activity;

    OutHomeSystemConfigCallback(S1SetOutHomeWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        // A null result or a non-zero result code is dropped with no message shown.
        if (result == null) {
            return;
        }

        if (result.resultCode == 0) {
            int[] systemConfig = activity.dataParser.s1parseSystemConfig(result.data);
            if (systemConfig != null) {
                //update settings
                activity.settings = systemConfig;
            }
            // The view is redrawn even when parsing fails, using whatever settings held before.
            S1SetOutHomeWarningActivity.refreshDelayView(activity);
        }
    }

}
