/*
 * Tracks a send from the TV remote screen. onStart marks the activity busy and shows the progress
 * bar. onResult clears busy and hides the bar whatever the result.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class TvSendStateCallback implements SendCallback {
    final RmTvActivity activity;
    final boolean showProgress;

    TvSendStateCallback(RmTvActivity activity) {
        this.activity = activity;
        // This constructor always sets showProgress to true, so onStart always shows the bar.
        this.showProgress = true;
    }

    @Override
    public final void onStart() {
        activity.busy = true;
        if (showProgress) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        activity.busy = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
