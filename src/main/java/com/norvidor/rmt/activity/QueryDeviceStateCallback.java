/*
 * Shows a progress dialog while the device state is queried for the settings screen. It then
 * stores the parsed version info or shows an error. A successful query also starts QueryPushTask
 * when push messages are enabled app-wide.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class QueryDeviceStateCallback implements SendCallback {
    final RmSettingActivity activity;
    /**
     * This is assigned only in onStart, so onResult needs onStart to have run first.
     */
    MyProgressDialog dialog;

    QueryDeviceStateCallback(RmSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        dialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.query_state);
        dialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo sendDataResultInfo) {
        dialog.dismiss();
        if (sendDataResultInfo != null) {
            // resultCode 0 means success. Any other code is turned into a message by
            // ErrorCodeMessages, and a null result is reported as a network error.
            if (sendDataResultInfo.resultCode == 0) {
                activity.versionInfo = activity.dataParser
                        .v2DeviceVersionParse(sendDataResultInfo.data);
                if (RmtApplaction.settingUnit.isPushMessage())
                    activity.new QueryPushTask().execute(
                            new Void[0]);
            } else {
                AppHelper.showToast(activity,
                        ErrorCodeMessages.getErrorMessage(
                                activity,
                                sendDataResultInfo.getResultCode()));
            }
        } else {
            AppHelper.showToastRes(activity,
                    R.string.err_network);
        }
    }
}
