package com.norvidor.rmt.activity;

import android.view.View;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;
import com.norvidor.rmt.udp.SendCallback;

/**
 * Tracks one send for the one-switch screen. The sending flag and progress bar are on while it is
 * in flight.
 */
final class Rm315SwitchOneSendCallback implements SendCallback {
    
    private final Rm315SwitchOneActivity activity;
    private final int                    index;
    
    Rm315SwitchOneSendCallback(final Rm315SwitchOneActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }
    
    @Override
    public void onStart() {
        this.activity.sending = true;
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onResult(final SendDataResultInfo resultInfo) {
        // Both are cleared on any result before saveLastKey runs with the stored index. The
        // result info is not inspected.
        this.activity.sending = false;
        this.activity.progressBar.setVisibility(View.GONE);
        Rm315SwitchOneActivity.saveLastKey(this.activity, this.index);
    }
    
}
