package com.norvidor.rmt.activity;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfigResultListener;

final class WifiConfigResultListener implements BroadLinkConfigResultListener {

    final WifiConfigActivity activity;

    WifiConfigResultListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void configResultCallBack(final int result) {
        // Result 1 resets the UI and shows the failure dialog; result 0 starts the scan for the
        // configured device; any other code is ignored.
        switch (result) {
        case 1:
            activity.resetUi();
            WifiConfigActivity.showConfigFailDialog(activity);
            break;
        case 0:
            WifiConfigActivity.runInBackground(activity);
            break;
        default:
            break;
        }
    }
}
