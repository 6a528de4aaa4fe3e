/*
 * Throttled submit button for fast config. While configuring it cancels smart config and hides the
 * animation; on Wi-Fi it hides the keyboard, reads the network name and starts config with its
 * animation; off Wi-Fi it shows an error toast.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class WifiFastSubmitClickListener extends DelayedClickListener {

    final WifiFastConfigActivity activity;

    WifiFastSubmitClickListener(final WifiFastConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(final View v) {
        // The configuring flag decides the button's role, so the same button both starts and
        // cancels configuration.
        if (activity.configuring) {
            activity.broadLinkConfig.SmartConfigCancel();
            activity.hideConfigAnim();
        } else if (AppHelper.isWifiConnected(activity)) {
            activity.hideKeyboard();
            // The SSID is read from the name field before config starts, and the animation
            // starts right after config.
            activity.ssid = activity.wifiNameView.getText().toString();
            WifiFastConfigActivity.startSmartConfig(activity);
            WifiFastConfigActivity.showConfigAnim(activity);
        } else {
            AppHelper.showToastRes(activity, R.string.err_network_ont_wifi);
        }
    }
}
