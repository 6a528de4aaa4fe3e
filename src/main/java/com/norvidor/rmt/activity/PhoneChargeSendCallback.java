/*
 * Tracks one send of the phone-charge protection setting. onStart shows a progress dialog with the
 * setting message. onResult closes it, then either reports the failure or stores the setting
 * locally and leaves the screen. onStart must run before onResult, because onResult dismisses the
 * dialog that onStart created. On success, the record for the device's MAC is read or created,
 * updated with protectEnabled and a fixed time, and saved with createOrUpdate.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.SpminiPhoneChargeDataDao;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;

final class PhoneChargeSendCallback implements SendCallback {
    /**
     * Assigned in onStart and null until then.
     */
    MyProgressDialog progressDialog;
    final SpMiniV2PhoneChargeEditActivity activity;

    PhoneChargeSendCallback(SpMiniV2PhoneChargeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.progressDialog = MyProgressDialog.show(this.activity);
        MyProgressDialog.setMessage(R.string.setting);
        this.progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo sendDataResultInfo) {
        this.progressDialog.dismiss();
        // A null result is shown as a network error, and a non-zero resultCode is turned into text
        // by ErrorCodeMessages. Only resultCode 0 counts as success.
        if (sendDataResultInfo == null || sendDataResultInfo.resultCode != 0) {
            if (sendDataResultInfo != null) {
                AppHelper.showToast(this.activity, ErrorCodeMessages.getErrorMessage(this.activity, sendDataResultInfo.resultCode));
            } else {
                AppHelper.showToastRes(this.activity, R.string.err_network);
            }
        } else {
            try {
                // The DAO is created on first use and stored on the activity for later sends.
                if (this.activity.phoneChargeDao == null) {
                    this.activity.phoneChargeDao = new SpminiPhoneChargeDataDao(this.activity.getHelper());
                }
                SpminiPhoneChargeData element = this.activity.phoneChargeDao.querySpminiPhoneChargeByMac(this.activity.device.getDeviceMac());
                // If no row is stored for this MAC yet, a new one is started, which createOrUpdate
                // then inserts.
                if (element == null) {
                    element = new SpminiPhoneChargeData();
                }
                element.setMac(this.activity.device.getDeviceMac());
                element.setSetEleProtect(this.activity.protectEnabled);
                // The protect time is always stored as 10800, whatever else is on the screen.
                element.setEleProtectTime(10800);
                this.activity.phoneChargeDao.createOrUpdate(element);
                this.activity.back();
            } catch (SQLException e) {
                // On a database error, back() is skipped, so the screen stays open even though the
                // device accepted the send.
                e.printStackTrace();
            }
        }
    }
}
