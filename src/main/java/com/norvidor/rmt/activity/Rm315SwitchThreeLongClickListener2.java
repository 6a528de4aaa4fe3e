/*
 * On a long press, looks up the button at the tag's index in the current sub-remote table. If that
 * button has learned codes, it opens the timer-task editor with the button and the table;
 * otherwise it shows a toast explaining why not.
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

final class Rm315SwitchThreeLongClickListener2 implements View.OnLongClickListener {
    final SelectRm315SwitchThreeActivity activity;

    Rm315SwitchThreeLongClickListener2(SelectRm315SwitchThreeActivity activity) {
        this.activity = activity;
    }

    public final boolean onLongClick(View view) {
        int index = Integer.parseInt(String.valueOf(view.getTag()));
        try {
            // Both DAOs are created lazily and stored on the activity, so later presses reuse
            // them.
            if (activity.buttonDataDao == null) {
                activity.buttonDataDao = new ButtonDataDao(activity.getHelper());
            }
            if (activity.codeDataDao == null) {
                activity.codeDataDao = new CodeDataDao(activity.getHelper());
            }
            ButtonData data = activity.buttonDataDao.checkButtonExist(activity.subIRTableData.getId(), index);
            // When no button exists, the code query is skipped, and a null list is treated the
            // same as an empty one: not yet learned.
            List<CodeData> codeList = data == null ? null : activity.codeDataDao.queryCodeByButtonId(data.getId());
            if (codeList != null && !codeList.isEmpty()) {
                // Up to 14 existing tasks allow a new one; with 15 or more, the max-size toast is
                // shown instead.
                if (activity.manageDevice.getRm2TimerTaskInfoList().size() < 15) {
                    Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
                    intent.putExtra("INTENT_EDIT_BUTTON", data);
                    intent.putExtra("INTENT_SUB_RM", activity.subIRTableData);
                    activity.startActivity(intent);
                    activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
                } else {
                    AppHelper.showToastRes(activity, R.string.err_timer_max_size);
                }
            } else {
                AppHelper.showToastRes(activity, R.string.button_unstudy);
            }
            // Returning false leaves the long press unconsumed, so Android may still deliver a
            // normal click on release.
            return false;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
