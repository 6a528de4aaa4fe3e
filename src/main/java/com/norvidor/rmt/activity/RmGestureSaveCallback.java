/*
 * Saves a code learned on the gesture screen for the button at the captured index, then marks that
 * button as studied. It finds the ButtonData for the activity's sub IR table and index, or creates
 * one with the next id. It then deletes the button's old codes and stores the new one. It uses the
 * activity's existing buttonDao but builds a fresh CodeDataDao on each result.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.udp.SendCallback;

import java.util.List;

final class RmGestureSaveCallback implements SendCallback {
    final RmGestureActivity activity;
    final int index;

    RmGestureSaveCallback(RmGestureActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onStart() {
        // Ignore
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        try {
            // buttonDao is used without a null check, so it must be set before a result arrives;
            // if it is null, the NullPointerException lands in the catch and shows save_fail.
            ButtonData buttonData = activity.buttonDao.checkButtonExist(activity.subIrTable.getId(), index);
            if (buttonData == null) {
                buttonData = new ButtonData();
                List<ButtonData> buttonList = activity.buttonDao.queryForAll();
                if (buttonList != null && !buttonList.isEmpty()) {
                    // The next id is the last row from queryForAll plus one, so a last id of 12
                    // gives 13, or 1 when there are no rows.
                    buttonData.setId(buttonList.get(buttonList.size() - 1).getId() + 1);
                } else {
                    buttonData.setId((long) 1);
                }
                buttonData.setIndex(index);
                buttonData.setSubIRId(activity.subIrTable.getId());
                // The background name follows the id, so id 13 gives icon_13.png.
                buttonData.setBackground("icon_" + buttonData.getId() + ".png");
                activity.buttonDao.createOrUpdate(buttonData);
            }

            CodeDataDao codeDataDao = new CodeDataDao(activity.getHelper());
            // Old codes are removed first, so only the new code remains for this button.
            codeDataDao.deleteCodeByButtonId(buttonData.getId());
            CodeData newCode = new CodeData();
            newCode.setButtonId(buttonData.getId());
            newCode.setIrCode(result.data);
            codeDataDao.createOrUpdate(newCode);

            AppHelper.showToastRes(activity, R.string.save_success);
            // This runs only after the save succeeds; any exception skips it and shows save_fail
            // instead.
            activity.setButtonStudiedImage(index);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToastRes(activity, R.string.save_fail);
        }
    }
}
