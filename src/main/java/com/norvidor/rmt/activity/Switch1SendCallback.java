/*
 * Wraps a switch command send: onStart marks the activity busy and shows a progress dialog, and
 * onResult clears both. On result code 0 it then clears the device's news flag and saves the
 * device; otherwise it shows an error toast.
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

final class Switch1SendCallback implements SendCallback {
	MyProgressDialog progressDialog;
	final NewSwitch1Activity activity;

	Switch1SendCallback(NewSwitch1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(SendDataResultInfo resultInfo) {
		// The dialog is created in onStart, so onStart must run before onResult or this field is
		// still null.
		this.progressDialog.dismiss();
		this.activity.busy = false;
		if (resultInfo != null && resultInfo.resultCode == 0) {
			this.activity.device.setNews(false);
			try {
				// createOrUpdate inserts or updates the device row; a SQLException is only
				// printed, so the user sees no failure.
				new ManageDeviceDao(
						OpenHelperManager.getHelper(this.activity.context,
								DatabaseHelper.class)).createOrUpdate(this.activity.device);
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				// Pairs with getHelper above so the ORMLite helper is released even when the save
				// throws.
				OpenHelperManager.releaseHelper();
			}
		} else if (resultInfo != null) {
			AppHelper.showToast(this.activity.context,
					ErrorCodeMessages.getErrorMessage(this.activity.context,
							resultInfo.resultCode));
		} else {
			AppHelper
					.showToastRes(this.activity.context, R.string.err_network);
		}
	}

	@Override
	public final void onStart() {
		this.activity.busy = true;
		this.progressDialog = MyProgressDialog.createDialog(this.activity.context);
		this.progressDialog.show();
	}
}
