package com.norvidor.rmt.activity;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfigResultListener;

final class WifiConfigResultUiListener implements BroadLinkConfigResultListener {

    final WifiConfigActivity activity;

    WifiConfigResultUiListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void configResultCallBack(final int result) {
        // Success is handed to the UI thread here; result 0 stops the progress timer directly, and
        // other codes do nothing.
        switch (result) {
        case 1:
            activity.runOnUiThread(new WifiConfigUiRunnable(this));
            break;
        case 0:
            WifiConfigActivity.stopProgressTimer(activity);
            break;
        default:
            break;
        }
    }
}
