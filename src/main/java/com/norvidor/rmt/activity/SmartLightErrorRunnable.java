/*
 * Shows a toast with the message that ErrorCodeMessages maps from a non-zero result code of the
 * light command.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;

final class SmartLightErrorRunnable implements Runnable {
    final SmartLightSendRunnable parent;
    final SendDataResultInfo result;

    SmartLightErrorRunnable(SmartLightSendRunnable parent, SendDataResultInfo result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        // Reaches the activity through the send runnable that created this object, and uses the
        // result code it was given.
        AppHelper.showToast(parent.activity, ErrorCodeMessages.getErrorMessage(parent.activity,
                result.getResultCode()));
    }
}
