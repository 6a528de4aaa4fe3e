/*
 * Saves the code returned by a device request onto a sound-screen button of the current
 * sub-remote. onResult finds the button for this index or creates one, swaps its stored code for
 * result.data, shows a toast and reapplies the button skin. The buttonDao and codeDao fields
 * belong to the activity and are created on first use.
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

final class SoundLearnedCodeCallback implements SendCallback {
    final RmSoundActivity activity;
    final int index;

    SoundLearnedCodeCallback(RmSoundActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        try {
            // The DAO is built once and kept on the activity for later calls.
            if (activity.buttonDao == null)
                activity.buttonDao = new ButtonDataDao(
                        this.activity.getHelper());
            ButtonData button = activity.buttonDao
                    .checkButtonExist(
                            activity.subRemote.getId(),
                            index);
            if (button == null) {
                button = new ButtonData();
                // Example: with ids 1, 2, 5 returned in that order, the new button gets id 6 and
                // icon_6.png; an empty table gives id 1.
                List<ButtonData> buttons = activity.buttonDao
                        .queryForAll();
                // New id follows the last stored button
                if (buttons == null || buttons.isEmpty())
                    button.setId(1);
                else
                    button.setId(buttons.get(buttons.size() - 1)
                            .getId() + 1);
                // Indexes 1, 2, 4, and 200 or above are named with the custom string, so 4 and 250
                // get it but 3 does not.
                if (index == 1
                        || index == 2
                        || index == 4
                        || index >= 200) {
                    button.setName(activity
                            .getString(R.string.custom));
                }
                button.setIndex(index);
                button.setSubIRId(activity.subRemote
                        .getId());
                button.setBackground("icon_"
                        + button.getId() + ".png");
                activity.buttonDao
                        .createOrUpdate(button);
            }

            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(
                        activity.getHelper());
            }
            // Runs before the insert so the new code takes the place of any code stored for this
            // button.
            activity.codeDao.deleteCodeByButtonId(button
                    .getId());

            final CodeData exist = new CodeData();
            exist.setButtonId(button.getId());
            exist.setIrCode(result.data);

            activity.codeDao.createOrUpdate(exist);

            AppHelper.showToastRes(activity, R.string.save_success);
            // This line is reached only when every save succeeded, so the screen is restyled with
            // the new button; the catch path skips it.
            activity.applyButtonSkin();
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToastRes(activity, R.string.save_fail);
        }
    }
}
