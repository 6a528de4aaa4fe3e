/*
 * On a tap with Wi-Fi connected, starts the DownloadDialogTask of the activity's inDataUnit;
 * without Wi-Fi it shows the not-on-Wi-Fi toast and starts nothing.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class UploadDataClick extends DelayedClickListener {
    final ShareAppDataActivity activity;

    UploadDataClick(ShareAppDataActivity shareappdataactivity) {
        activity = shareappdataactivity;
    }

    @Override
    public final void doOnClick(View view) {
        if (AppHelper.isWifiConnected(activity))
        {
        	// DownloadDialogTask is an inner class of inDataUnit's type, so it is built on that
        	// instance.
        	activity.inDataUnit.new DownloadDialogTask().execute(new Void[0]);
        }
        else
        {
        	AppHelper.showToastRes(activity, R.string.err_network_ont_wifi);
        }
    }
}
