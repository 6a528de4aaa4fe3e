/*
 * Stores the code returned in a device send result against a button of RmRCSActivity's current
 * sub-remote. onResult finds the button row for this index or creates one, replaces its stored
 * code with result.data, and reports the outcome by toast. Any exception from the DAOs or from
 * reading the result shows the failure toast instead.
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

final class LearnedCodeSaver implements SendCallback {
    final RmRCSActivity activity;
    final int index;

    LearnedCodeSaver(RmRCSActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        try {
            // The DAO is kept on the activity, so the one built here is reused by later saves.
            if (activity.buttonDao == null)
                activity.buttonDao = new ButtonDataDao(this.activity.getHelper());
            ButtonData button = activity.buttonDao.checkButtonExist(
                    activity.subRm.getId(), index);
            if (button == null) {
                button = new ButtonData();
                // Example: if queryForAll returns ids 3, 7, 9 in that order, the new id is 10 and
                // the background is icon_10.png. The last element is used, not the largest id.
                List<ButtonData> buttons = activity.buttonDao.queryForAll();
                // New id follows the last stored button
                if (buttons == null || buttons.isEmpty())
                    button.setId(1);
                else
                    button.setId(buttons.get(buttons.size() - 1).getId() + 1);
                // Only index 2, or 200 and above, gets the custom label; other new buttons get no
                // name here.
                if (index == 2 || index >= 200) {
                    button.setName(activity.getString(R.string.custom));
                }
                button.setIndex(index);
                button.setSubIRId(activity.subRm.getId());
                button.setBackground("icon_" + button.getId() + ".png");
                activity.buttonDao.createOrUpdate(button);
            }

            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }
            // Runs before the insert, so the new code takes the place of any code already stored
            // for this button.
            activity.codeDao.deleteCodeByButtonId(button.getId());

            CodeData code = new CodeData();
            code.setButtonId(button.getId());
            code.setIrCode(result.data);

            activity.codeDao.createOrUpdate(code);

            AppHelper.showToastRes(activity,
                    R.string.save_success);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToastRes(activity, R.string.save_fail);
        }
    }
}
