/*
 * Reports the progress and outcome of a send to the device. onStart marks the activity busy and
 * shows a progress dialog. onResult closes the dialog and clears busy. On resultCode 0 it clears
 * the device's news flag and saves the device through its DAO. Otherwise it shows an error-code
 * toast, or a network-error toast when there is no result.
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

final class Switch2SaveListener implements SendCallback {
    final NewSwitch2Activity activity;
    MyProgressDialog progressDialog;

    Switch2SaveListener(NewSwitch2Activity newswitch2activity) {

        activity = newswitch2activity;
    }

    @Override
    public final void onStart() {
        activity.busy = true;
        progressDialog = MyProgressDialog.createDialog(activity.context);
        progressDialog.show();
    }

    @Override
    public final void onResult(SendDataResultInfo senddataresultinfo) {
        // progressDialog is created in onStart, so onResult relies on onStart having run first on
        // this listener.
        progressDialog.dismiss();
        activity.busy = false;
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            activity.device.setNews(false);
            DatabaseHelper helper = OpenHelperManager.getHelper(activity.context, DatabaseHelper.class);
            try {
                (new ManageDeviceDao(
                        helper)).createOrUpdate(activity.device);
            } catch (SQLException sqlexception) {
                sqlexception.printStackTrace();
            } finally {
                // The helper is released in finally, so it is also released when the save throws.
                // The SQLException itself is only printed.
                OpenHelperManager.releaseHelper();
            }
        } else if (senddataresultinfo != null)
            AppHelper.showToast(activity.context, ErrorCodeMessages.getErrorMessage(
                    activity.context, senddataresultinfo.resultCode));
        else
            AppHelper.showToastRes(activity.context, R.string.err_network);
    }
}
