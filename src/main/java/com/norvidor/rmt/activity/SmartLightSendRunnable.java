/*
 * Encodes the activity's current LightInfo with its lightParser and sends it to the current device
 * through the shared network unit. It then posts the outcome to the UI thread. Result code 0 sends
 * the parsed reply to SmartLightApplyInfoRunnable, any other code goes to SmartLightErrorRunnable,
 * and a missing result goes to SmartLightNetworkErrorRunnable.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.bllightparse.data.LightInfo;
import com.norvidor.rmt.RmtApplaction;

final class SmartLightSendRunnable implements Runnable {
    final SmartLightActivity activity;

    SmartLightSendRunnable(SmartLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Encoding and sending happen in one call, and the numeric arguments are passed as they
        // stand.
        SendDataResultInfo sendDataResultInfo = RmtApplaction.networkUnit
                .oldSendData(RmtApplaction.currentDevice.getDeviceMac(),
                        activity.lightParser.setLightInfo(activity.lightInfo), (short) 101,
                        1,
                        3, 2);
        if (sendDataResultInfo != null) {
            if (sendDataResultInfo.resultCode == 0) {
                // Parses the reply payload. A null result here is ignored by
                // SmartLightApplyInfoRunnable.
                final LightInfo info = activity.lightParser.parseLightInfo(sendDataResultInfo.data);
                // Each outcome goes through runOnUiThread, so view and toast work runs on the UI
                // thread whichever thread runs this.
                activity.runOnUiThread(new SmartLightApplyInfoRunnable(this, info));
            } else {
                activity.runOnUiThread(new SmartLightErrorRunnable(this, sendDataResultInfo));
            }
        } else {
            activity.runOnUiThread(new SmartLightNetworkErrorRunnable(this));
        }
    }
}
