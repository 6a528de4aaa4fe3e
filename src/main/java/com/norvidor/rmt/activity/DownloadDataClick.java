/*
 * Starts the activity's ShareDataTask from a tap, but only while Wi-Fi is connected; otherwise it
 * shows the not-on-Wi-Fi toast and starts nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class DownloadDataClick extends DelayedClickListener {
    final ShareAppDataActivity activity;

    DownloadDataClick(ShareAppDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        // ShareDataTask is an inner class, so it is built on this activity instance.
        if (AppHelper.isWifiConnected(activity))
            activity.new ShareDataTask().execute(new Void[0]);
        else
            AppHelper.showToastRes(activity, R.string.err_network_ont_wifi);
    }
}
