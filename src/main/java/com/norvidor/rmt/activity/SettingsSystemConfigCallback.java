/*
 * Receives the device's system config for the settings screen, stores it in the activity's
 * systemConfig and redraws the receive-trigger state.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class SettingsSystemConfigCallback implements SendCallback{

    final S1SettingActivity activity;

    SettingsSystemConfigCallback(S1SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        // Unlike the other config callbacks, this one reports failures: a non-zero code shows its
        // mapped error message, and a null result shows the network error.
        if (result != null) {
            if (result.resultCode == 0) {
                int[] systemConfig = activity.dataParser.s1parseSystemConfig(result.data);
                // A reply that fails to parse keeps the old systemConfig, but the state is still
                // redrawn.
                if (systemConfig != null) {
                    activity.systemConfig = systemConfig;
                }
                activity.showReceiveTriggerState();
            } else {
                AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
            }
        } else {
            AppHelper.showToastRes(activity, R.string.err_network);
        }
    }
}
