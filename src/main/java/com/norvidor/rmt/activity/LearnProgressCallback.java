/*
 * Tracks a learning send: it marks the activity busy and shows the progress bar when sending
 * starts, and clears both when a result arrives.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class LearnProgressCallback implements SendCallback {
    final RmCustom2Activity activity;

    LearnProgressCallback(RmCustom2Activity parent) {
        activity = parent;
    }

    @Override
    public final void onStart() {
        activity.busy = true;
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        activity.busy = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
