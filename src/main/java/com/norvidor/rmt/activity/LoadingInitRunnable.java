/*
 * Start-up work for the loading screen. Outside the CN country code it runs the application's
 * OverseasTask, then it initialises the network and syncs server time.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.ServerTimeSync;

import java.util.Locale;

final class LoadingInitRunnable implements Runnable {
    final LoadingActivity activity;

    LoadingInitRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RmtApplaction mApplication = this.activity.mApplication;
        // The check reads the default locale's country, so zh_CN skips OverseasTask while en_US
        // runs it.
        if (!Locale.getDefault().getCountry().equals("CN")) {
            mApplication.new OverseasTask().execute(new Void[0]);
        }
        // initNetwork and the server time sync run for every locale.
        LoadingActivity.initNetwork(this.activity);
        new ServerTimeSync();
        ServerTimeSync.syncServerTime();
    }
}
