/*
 * Shows the failure toast for a device configuration attempt, using the activity held by the
 * ConfigResultListener that queued it on the UI thread.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class ConfigFailedRunnable implements Runnable {
    final ConfigResultListener listener;

    ConfigFailedRunnable(ConfigResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        AppHelper.showToastRes(this.listener.activity, R.string.config_failed);
    }
}
