/*
 * Handles a successful device configuration on the UI thread by showing a toast and starting a
 * device scan that reuses the configuration progress dialog.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class ConfigSuccessRunnable implements Runnable {
    final ConfigResultListener listener;

    ConfigSuccessRunnable(ConfigResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        AppHelper.showToastRes(this.listener.activity, R.string.config_success);
        // The null check keeps a repeated success callback from starting a second scan thread
        // while one is still stored in refreshThread.
        if (this.listener.activity.refreshThread == null) {
            this.listener.activity.refreshThread = this.listener.activity.new DeviceScanThread(this.listener.dialog);
            this.listener.activity.refreshThread.start();
        }
    }
}
