/*
 * Handles the reply to an update request. A null reply or any code other than 200 shows send_fail;
 * code 200 starts a FirmwareUpdater for the activity and shows send_success.
 */
package com.norvidor.rmt.activity;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FirmwareUpdater;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class UpdateResultCallback implements JSONScoketAccessor.ResultCallback {
    final M1AdvancedUpdateActivity activity;

    UpdateResultCallback(M1AdvancedUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final <T> void onResult(T obj) {
        HttpBaseResult result = (HttpBaseResult) obj;
        if (result == null || result.getCode() != 200) {
            AppHelper.showToastRes(this.activity, R.string.send_fail);
            return;
        }
        // The updater is started before the success toast; failure replies return before reaching
        // it.
        new FirmwareUpdater(this.activity).startUpdate();
        AppHelper.showToastRes(this.activity, R.string.send_success);
    }
}
