/*
 * Receives the BroadLink configuration result and sends it to the UI thread as a toast, and on
 * success as a device scan.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfigResultListener;

import com.norvidor.rmt.view.MyProgressDialog;

final class ConfigResultListener implements BroadLinkConfigResultListener {
    final PlcDnaDeviceListActivity activity;
    final MyProgressDialog dialog;

    ConfigResultListener(PlcDnaDeviceListActivity activity, MyProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void configResultCallBack(int result) {
        // Result 0 leaves the progress dialog open so ConfigSuccessRunnable can hand it to the
        // scan thread; result 1 closes it first; any other code is ignored.
        switch (result) {
            case 0:
                this.activity.runOnUiThread(new ConfigSuccessRunnable(this));
                return;
            case 1:
                this.dialog.dismiss();
                this.activity.runOnUiThread(new ConfigFailedRunnable(this));
                return;
            default:
                return;
        }
    }
}
