/*
 * Saves a code learned for a light button to the database once the device reports a result. It
 * finds or creates the ButtonData row for the captured index under the activity's sub IR table. It
 * then replaces any codes stored for that button with one new CodeData and shows a success or
 * failure toast. The DAOs are created on first use and kept on the activity for reuse, and onStart
 * does nothing.
 */
package com.norvidor.rmt.activity;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.udp.SendCallback;

import java.util.List;

final class LightStudyResultCallback implements SendCallback {
    final RmLightJpActivity activity;
    final int index;

    LightStudyResultCallback(RmLightJpActivity activity, int index) {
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
            // The DAO is created only when missing, so later callbacks reuse the one stored on the
            // activity.
            if (activity.buttonDao == null) {
                activity.buttonDao = new ButtonDataDao(activity.getHelper());
            }

            // The lookup uses the sub IR table id and the button index; a null result leads to
            // creating the row below.
            ButtonData buttonData = activity.buttonDao.checkButtonExist(activity.subIrTable.getId(), index);
            if (buttonData == null) {
                buttonData = new ButtonData();
                List<ButtonData> buttonList = activity.buttonDao.queryForAll();
                if (buttonList != null && !buttonList.isEmpty()) {
                    // The new id is the id of the last queried row plus one, so a last id of 7
                    // gives 8; a null or empty list starts at 1.
                    buttonData.setId(buttonList.get(buttonList.size() - 1).getId() + 1);
                } else {
                    buttonData.setId((long) 1);
                }
                buttonData.setIndex(index);
                buttonData.setSubIRId(activity.subIrTable.getId());
                // The background name is derived from the id, so id 8 gives icon_8.png.
                buttonData.setBackground("icon_" + buttonData.getId() + ".png");
                activity.buttonDao.createOrUpdate(buttonData);
            }

            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }

            // Old codes for the button are deleted first, so only the newly learned code remains
            // for it.
            activity.codeDao.deleteCodeByButtonId(buttonData.getId());
            CodeData newCode = new CodeData();
            newCode.setButtonId(buttonData.getId());
            newCode.setIrCode(result.data);
            activity.codeDao.createOrUpdate(newCode);

            AppHelper.showToastRes(activity, R.string.save_success);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToastRes(activity, R.string.save_fail);
        }
    }
}
