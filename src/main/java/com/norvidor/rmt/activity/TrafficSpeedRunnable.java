/*
 * Shows the PLC upload and download rates, each as a float in the format_kps string.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.plc.data.PLCStream;

final class TrafficSpeedRunnable implements Runnable {
    final PlcHomeActivity activity;
    final PLCStream stream;

    TrafficSpeedRunnable(PlcHomeActivity activity, PLCStream stream) {
        this.activity = activity;
        this.stream = stream;
    }

    @Override
    public final void run() {
        // setText touches views, so this runnable must run on the UI thread; the timer thread only
        // fetches the stream data.
        this.activity.mUpStreamText.setText(this.activity.getResources().getString(R.string.format_kps, new Object[]{Float.valueOf(this.stream.getUps())}));
        this.activity.mDownStreamText.setText(this.activity.getResources().getString(R.string.format_kps, new Object[]{Float.valueOf(this.stream.getDowns())}));
    }
}
