/*
 * Saves a code returned by the device for one button: the stored code for that button id is
 * deleted, a new record holding the result bytes is written, and a toast reports success or
 * failure.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.udp.SendCallback;

final class ButtonCodeCallback implements SendCallback {
    final ButtonData button;
    final RmCustom2Activity activity;

    ButtonCodeCallback(RmCustom2Activity parent, ButtonData button) {
        activity = parent;
        this.button = button;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        try {
            // The code DAO is created on first use and kept on the activity, so later callbacks
            // reuse it.
            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }
            activity.codeDao.deleteCodeByButtonId(button.getId());
            CodeData codeData = new CodeData();
            codeData.setButtonId(button.getId());
            codeData.setIrCode(result.data);
            activity.codeDao.createOrUpdate(codeData);
            AppHelper.showToastRes(activity, R.string.save_success);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToastRes(activity, R.string.save_fail);
        }
    }
}
