/*
 * Turns a ping result into a message for the home activity's handler: ping 1 is sent as what 0,
 * and ping 2 as what 1.
 */
package com.norvidor.rmt.activity;

import android.os.Message;

import com.norvidor.rmt.plc.data.PLCGetPingResult;

final class PingResultPoster implements Runnable {
    final PlcHomeActivity.PingThread host;
    final PLCGetPingResult result;

    PingResultPoster(PlcHomeActivity.PingThread thread, PLCGetPingResult pingresult) {
        host = thread;
        result = pingresult;
    }

    @Override
    public final void run() {
        final Message msg = new Message();
        // For any other ping value, what keeps its default of 0, so the message goes out the same
        // as for ping 1.
        if (result.getPing() == 1) {
            msg.what = 0;
        } else if (result.getPing() == 2) {
            msg.what = 1;
        }
        host.activity.mHandler.sendMessage(msg);
    }
}
