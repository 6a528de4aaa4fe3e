/*
 * Marks the RCS activity busy and shows its progress bar while a send runs, then clears busy and
 * hides the bar when the result arrives.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class RcsStudyCallback implements SendCallback {
    final RmRCSActivity activity;
    final boolean showLoading;

    RcsStudyCallback(RmRCSActivity activity) {
        this.activity = activity;
        // showLoading is final and set only here to true, so onStart always shows the bar.
        this.showLoading = true;
    }

    @Override
    public final void onStart() {
        activity.busy = true;
        if (showLoading) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        activity.busy = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
