package com.norvidor.rmt.activity;

import android.util.Log;

import cn.com.broadlink.broadlinkconfig.APScanResult;
import cn.com.broadlink.broadlinkconfig.BroadLinkAPScanResultListener;

final class WifiExpertApScanListener implements BroadLinkAPScanResultListener {

    final WifiExpertConfigActivity activity;

    WifiExpertApScanListener(final WifiExpertConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void apScanResultCallback(final APScanResult result) {
        Log.i("APScanResultListener", "Callback");
        activity.progressDialog.dismiss();
        // The list is replaced only when a result with a network list arrives; otherwise the old
        // entries stay. Configuring ends either way.
        if (result != null) {
            if (result.wlanList != null) {
                activity.wlanList.clear();
                activity.wlanList.addAll(result.wlanList);
                activity.adapter.notifyDataSetChanged();
            }
        }
        WifiExpertConfigActivity.clearConfiguring(activity);
    }
}
