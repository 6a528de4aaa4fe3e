/*
 * After a learn send finishes, stores the returned code for one button of the current sub-device.
 * If no row exists for that button, it creates one first. Any older code for that button is
 * deleted before the insert, so each button keeps a single saved code. Success and any exception
 * each end in a toast.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.udp.SendCallback;

import java.util.List;

final class LearnCodeSaveCallback implements SendCallback {

    final RmCustomLearnJpActivity activity;
    final int index;
    final String name;

    LearnCodeSaveCallback(RmCustomLearnJpActivity activity,int index, String name) {

        this.activity = activity;
        this.index = index;
        this.name = name;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(SendDataResultInfo result) {

        try {
            ButtonData buttonData = activity.buttonDataDao.checkButtonExist(activity.subIrTable.getId(), index);
            if (buttonData == null) {
                buttonData = new ButtonData();
                // A new id is one more than the id of the last row queryForAll returns, and an
                // empty table starts at 1. For example, a last id of 7 gives id 8 and background
                // icon_8.png. This relies on that list ending with the highest id.
                List<ButtonData> list = activity.buttonDataDao.queryForAll();
                if (list != null && !list.isEmpty()) {
                    long max = list.get(list.size() - 1).getId();
                    buttonData.setId(max + 1);
                } else {
                    buttonData.setId(1);
                }
                buttonData.setIndex(index);
                buttonData.setSubIRId(activity.subIrTable.getId());
                buttonData.setName(name);
                buttonData.setBackground("icon_" + buttonData.getId() + ".png");
                activity.buttonDataDao.createOrUpdate(buttonData);
            }
            activity.codeDataDao.deleteCodeByButtonId(buttonData.getId());
            CodeData codeData = new CodeData();
            codeData.setButtonId(buttonData.getId());
            // A null result throws here, and the catch ends it in the save-fail toast.
            codeData.setIrCode(result.data);
            activity.codeDataDao.createOrUpdate(codeData);
            AppHelper.showToastRes(activity, R.string.save_success);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToastRes(activity, R.string.save_fail);
        }
    }

}
