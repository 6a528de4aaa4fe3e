/*
 * On a long press in the RCS activity, opens the add-timer screen for the button whose index is in
 * the view's tag, if that button has learned codes. The button row and its codes are read through
 * the activity's DAOs, which are created here when missing. An unlearned button shows
 * button_unstudy. A device that already has 15 or more timer tasks shows err_timer_max_size
 * instead.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;

import java.sql.SQLException;
import java.util.List;

final class RcsButtonLongClickListener implements View.OnLongClickListener {
    final RmRCSActivity activity;

    RcsButtonLongClickListener(RmRCSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        int buttonId = Integer.parseInt(String.valueOf(v.getTag()));
        try {
            if (activity.buttonDao == null) {
                activity.buttonDao = new ButtonDataDao(activity.getHelper());
            }
            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }

            ButtonData buttonData = activity.buttonDao.checkButtonExist(activity.subRm.getId(), buttonId);
            // When no button row exists, the code query is skipped and the button counts as
            // unlearned.
            List<CodeData> codeList = buttonData == null ? null : activity.codeDao.queryCodeByButtonId(buttonData.getId());
            if (codeList == null || codeList.isEmpty()) {
                AppHelper.showToastRes(activity, R.string.button_unstudy);
            } else if (activity.device.getRm2TimerTaskInfoList().size() < 15) {
                Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
                intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
                intent.putExtra("INTENT_SUB_RM", activity.subRm);
                activity.startActivity(intent);
                // getParent() must return the hosting activity here, because the animation is set
                // on it rather than on this activity.
                activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
            } else {
                AppHelper.showToastRes(activity, R.string.err_timer_max_size);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The false return does not consume the long press, so a click can still follow on
        // release.
        return false;
    }
}
