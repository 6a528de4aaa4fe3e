/*
 * Saves a code returned by the device for the button at a list position: the old code for that
 * button id is deleted, a new record with the result bytes is written, and a toast reports the
 * outcome.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.udp.SendCallback;

final class SaveCodeCallback implements SendCallback {
    final RmCustom1Actity activity;
    /**
     * List position, read when the result arrives, so the button found at that position at that
     * moment is the one updated.
     */
    final int index;

    SaveCodeCallback(RmCustom1Actity parent, int index) {
        activity = parent;
        this.index = index;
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

            activity.codeDao.deleteCodeByButtonId(activity.buttons.get(index)
                    .getId());
            CodeData codeData = new CodeData();
            codeData.setButtonId(activity.buttons.get(index).getId());
            codeData.setIrCode(result.data);
            activity.codeDao.createOrUpdate(codeData);
            AppHelper.showToastRes(activity, R.string.save_success);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToastRes(activity, R.string.save_fail);
        }
    }
}
