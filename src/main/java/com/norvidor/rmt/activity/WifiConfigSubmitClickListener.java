/*
 * Throttled submit button that toggles configuration: while configuring it cancels smart config
 * and resets the UI, otherwise it starts configuration only when the phone is on Wi-Fi and shows
 * an error toast when it is not.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class WifiConfigSubmitClickListener extends DelayedClickListener {

    final WifiConfigActivity activity;

    WifiConfigSubmitClickListener(final WifiConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        if (activity.configuring) {
            activity.broadLinkConfig.SmartConfigCancel();
            activity.resetUi();
        } else if (AppHelper.isWifiConnected(activity)) {
            WifiConfigActivity.startConfig(activity);
        } else {
            AppHelper.showToastRes(activity, R.string.err_network_ont_wifi);
        }
    }
}
