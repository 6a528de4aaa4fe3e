/*
 * Marks the sound screen busy while a send is in flight. sendingBusy is true between onStart and
 * onResult, and the progress bar is shown on start.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.udp.SendCallback;

final class ShowProgressCallback implements SendCallback {
    final RmSoundActivity activity;
    final boolean showPanel;

    ShowProgressCallback(RmSoundActivity activity) {
        this.activity = activity;
        showPanel = true;
    }

    @Override
    public final void onStart() {
        activity.sendingBusy = true;
        if (showPanel) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResult(
            SendDataResultInfo sendDataResultInfo) {
        // The flag is cleared whatever the result, including null or an error code.
        activity.sendingBusy = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
