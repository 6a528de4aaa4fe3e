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

/**
 * Receives the code the remote learned for a sound button and stores it under the button index,
 * creating the button row on first use. Each button keeps a single code.
 */
final class SoundButtonCodeCallback implements SendCallback {
    final RmSoundActivity activity;
    final int index;

    SoundButtonCodeCallback(RmSoundActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        if (result == null || result.resultCode != 0) {
            AppHelper.showToastRes(activity, R.string.save_fail);
            return;
        }
        try {
            if (activity.buttonDao == null) {
                activity.buttonDao = new ButtonDataDao(activity.getHelper());
            }
            ButtonData button = activity.buttonDao.checkButtonExist(activity.subRemote.getId(), index);
            if (button == null) {
                button = new ButtonData();
                // A new id is one past the last row's id; an empty table starts at 1.
                List<ButtonData> buttons = activity.buttonDao.queryForAll();
                button.setId(buttons != null && !buttons.isEmpty() ? buttons.get(buttons.size() - 1).getId() + 1L : 1L);
                if (index >= 200) {
                    button.setName(activity.getString(R.string.custom));
                }
                button.setIndex(index);
                button.setSubIRId(activity.subRemote.getId());
                button.setBackground("icon_" + button.getId() + ".png");
                activity.buttonDao.createOrUpdate(button);
            }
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
