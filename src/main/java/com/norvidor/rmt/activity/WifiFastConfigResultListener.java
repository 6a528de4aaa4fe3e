/*
 * Handles the fast config result: 0 starts the config thread, 1 hides the animation and shows the
 * failure dialog, and any other code is ignored.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfigResultListener;

final class WifiFastConfigResultListener implements BroadLinkConfigResultListener {

    final WifiFastConfigActivity activity;

    WifiFastConfigResultListener(final WifiFastConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void configResultCallBack(final int result) {
        switch (result) {
        case 0:
            WifiFastConfigActivity.startConfigThread(activity);
            break;
        case 1:
            // The animation is hidden first, so it is gone before the failure dialog opens.
            activity.hideConfigAnim();
            WifiFastConfigActivity.showConfigFailDialog(activity);
            break;
        default:
            break;
        }
    }
}
