package com.norvidor.rmt.activity;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfigResultListener;

final class WifiConfigResultListener implements BroadLinkConfigResultListener {

    final WifiConfigActivity activity;

    WifiConfigResultListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void configResultCallBack(final int result) {
        // Result 1 resets the UI before finishing config; result 0 only stops the progress timer;
        // any other code is ignored.
        switch (result) {
        case 1:
            activity.resetUi();
            WifiConfigActivity.onConfigFinished(activity);
            break;
        case 0:
            WifiConfigActivity.stopProgressTimer(activity);
            break;
        default:
            break;
        }
    }
}
