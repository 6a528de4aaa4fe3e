package com.norvidor.rmt.activity;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfigResultListener;

final class WifiConfigResultUiListener implements BroadLinkConfigResultListener {

    final WifiConfigActivity activity;

    WifiConfigResultUiListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void configResultCallBack(final int result) {
        // Result 1 (failure) is handed to the UI thread here; result 0 starts the device scan
        // directly, and other codes do nothing.
        switch (result) {
        case 1:
            activity.runOnUiThread(new WifiConfigUiRunnable(this));
            break;
        case 0:
            WifiConfigActivity.runInBackground(activity);
            break;
        default:
            break;
        }
    }
}
