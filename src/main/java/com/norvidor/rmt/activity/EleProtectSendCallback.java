package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

/**
 * On a successful send the phone-charge protection state (3 hours) is stored under the device MAC
 * and the screen closes; a failure shows its message and keeps the screen open.
 */
final class EleProtectSendCallback implements SendCallback {
    MyProgressDialog progressDialog;
    final SpMiniV2PhoneChargeEditActivity activity;

    EleProtectSendCallback(SpMiniV2PhoneChargeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        progressDialog = MyProgressDialog.show(activity);
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }

    @Override
    public void onResult(SendDataResultInfo result) {
        progressDialog.dismiss();
        if (result == null) {
            AppHelper.showToastRes(activity, R.string.err_network);
        } else if (result.resultCode != 0) {
            AppHelper.showToast(activity, ErrorCodeMessages.getErrorMessage(activity, result.resultCode));
        } else {
            try {
                SpminiPhoneChargeData data = new SpminiPhoneChargeData();
                data.setMac(activity.device.getDeviceMac());
                data.setSetEleProtect(activity.protectEnabled);
                data.setEleProtectTime(10800);
                activity.phoneChargeDao.createOrUpdate(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.finish();
        }
    }
}
