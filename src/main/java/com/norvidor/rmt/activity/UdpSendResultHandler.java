/*
 * Wraps one UDP send for the three-gang switch screen: onStart marks the activity busy and shows a
 * progress dialog, and onResult closes it and reports or saves the outcome.
 */
package com.norvidor.rmt.activity;


import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

final class UdpSendResultHandler implements SendCallback {
    final NewSwitch3Activity activity;
    /**
     * This field is set only by onStart, so onResult must follow onStart or dismiss throws
     * NullPointerException.
     */
    MyProgressDialog progressDialog;

    UdpSendResultHandler(NewSwitch3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.busy = true;
        this.progressDialog = MyProgressDialog.show(this.activity.context);
        this.progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo info) {
        this.progressDialog.dismiss();
        this.activity.busy = false;
        // A null result means no reply and shows the generic network error; a nonzero code is
        // turned into its message by ErrorCodeMessages.
        if (info == null || info.resultCode != 0) {
            if (info != null) {
                AppHelper.showToast(this.activity.context, ErrorCodeMessages.getErrorMessage(this.activity.context, info.resultCode));
            } else {
                AppHelper.showToastRes(this.activity.context, R.string.err_network);
            }
        } else {
            // On success, the news flag is cleared and the device is written with createOrUpdate,
            // so both a stored row and a new device are handled.
            this.activity.device.setNews(false);
            try {
                // A SQLException is only printed, leaving the cleared flag in memory and not in
                // the database.
                new ManageDeviceDao(OpenHelperManager.getHelper(this.activity.context, DatabaseHelper.class)).createOrUpdate(this.activity.device);
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                // releaseHelper in finally balances the getHelper call even when the write fails.
                OpenHelperManager.releaseHelper();
            }
        }
    }
}
