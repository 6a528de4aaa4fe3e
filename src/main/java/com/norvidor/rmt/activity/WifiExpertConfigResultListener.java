/*
 * Handles the result of expert-mode Wi-Fi configuration by showing the outcome and, on success,
 * returning to the caller.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfigResultListener;

import com.norvidor.neutralapp.R;

final class WifiExpertConfigResultListener implements BroadLinkConfigResultListener {

    final WifiExpertConfigActivity activity;

    WifiExpertConfigResultListener(final WifiExpertConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void configResultCallBack(final int result) {
        // Configuring ends and the dialog closes whatever the result.
        WifiExpertConfigActivity.clearConfiguring(activity);
        activity.progressDialog.dismiss();

        switch (result) {
        // Result 0 opens the system Wi-Fi settings, toasts success, returns RESULT_OK to the
        // caller and closes this screen.
        case 0:
            activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            Toast.makeText(activity, R.string.configSuc, Toast.LENGTH_SHORT).show();
            // The result must be set before finish for the caller to receive it.
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
            break;
        // Result 1 only toasts failure and leaves the screen open for another try; any other code
        // shows nothing.
        case 1:
            Toast.makeText(activity, R.string.config_fail, Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
