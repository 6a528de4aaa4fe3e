/*
 * Stores a learned IR code for one button of the TV remote once the send returns. It finds or
 * creates the ButtonData row for the sub-remote and button index, replaces that button's code with
 * result.data, and refreshes the skin drawables. Both DAOs are created lazily on the activity and
 * kept there for reuse. Any exception, including one from a null result, is caught and shown as a
 * save-failure toast.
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

final class SaveIRCodeCallback implements SendCallback {
    final RmTvActivity activity;
    final int index;

    SaveIRCodeCallback(RmTvActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        try {
            if (activity.buttonDataDao == null) {
                activity.buttonDataDao = new ButtonDataDao(activity.getHelper());
            }
            // A lookup by sub-remote id and button index means that learning a button again reuses
            // its row.
            ButtonData button = activity.buttonDataDao.checkButtonExist(activity.subRemote.getId(), index);
            if (button == null) {
                button = new ButtonData();
                List<ButtonData> buttons = activity.buttonDataDao.queryForAll();
                if (buttons != null && (!buttons.isEmpty())) {
                    // The new id is one past the last row's id, so a last id of 7 gives 8. This
                    // relies on queryForAll returning the highest id last. With no rows, the id
                    // starts at 1.
                    button.setId(buttons.get(buttons.size() - 1).getId() + 1L);
                } else {
                    button.setId(1L);
                }
                // Index 2 and every index from 200 up get the localized custom name.
                if (index == 2 || index >= 200) {
                    button.setName(activity.getString(R.string.custom));
                }
                button.setIndex(index);
                button.setSubIRId(activity.subRemote.getId());
                // The background file name is built from the id, so id 8 gives icon_8.png.
                button.setBackground("icon_" + button.getId() + ".png");
                activity.buttonDataDao.createOrUpdate(button);
            }

            if (activity.codeDataDao == null) {
                activity.codeDataDao = new CodeDataDao(activity.getHelper());
            }

            // Old codes are deleted first, so the button ends up with the newly learned code
            // rather than an extra one.
            activity.codeDataDao.deleteCodeByButtonId(button.getId());
            CodeData codeData = new CodeData();
            codeData.setButtonId(button.getId());
            codeData.setIrCode(result.data);
            activity.codeDataDao.createOrUpdate(codeData);
            AppHelper.showToastRes(activity, R.string.save_success);
            activity.updateSkinDrawables();
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToastRes(activity, R.string.save_fail);
        }
    }
}
