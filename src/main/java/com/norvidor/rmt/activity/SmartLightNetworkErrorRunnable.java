/*
 * Shows the generic network error toast when the light command returned no result at all.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class SmartLightNetworkErrorRunnable implements Runnable {
    final SmartLightSendRunnable parent;

    SmartLightNetworkErrorRunnable(SmartLightSendRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppHelper.showToastRes(parent.activity, R.string.err_network);
    }
}
