/*
 * Every message, whatever its what or payload, makes the activity run its current step, so posting
 * any message advances the supervise flow.
 */
package com.norvidor.rmt.activity;

import android.os.Handler;
import android.os.Message;

final class PlcSuperviseHandler extends Handler {

    final PlcSuperviseActivity activity;

    PlcSuperviseHandler(PlcSuperviseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void handleMessage(Message msg) {
        activity.runCurrentStep();
        super.handleMessage(msg);
    }

}
