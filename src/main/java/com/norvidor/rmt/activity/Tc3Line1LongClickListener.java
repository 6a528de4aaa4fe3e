/*
 * On a long press, opens the timer-task editor for the pressed button when that button has learned
 * codes and the device still has room for another timer task. Otherwise a toast explains why the
 * editor did not open.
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

final class Tc3Line1LongClickListener implements View.OnLongClickListener {
    final Tc3Line1Activity activity;

    Tc3Line1LongClickListener(Tc3Line1Activity tc3Line1Activity) {
        activity = tc3Line1Activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The view tag holds the button index, read the same way as in the short-click listener.
        int index = Integer.parseInt(String.valueOf(view.getTag()));
        ButtonData buttonData;
        List<CodeData> codes;
        try {
            // Both DAOs are created on first use and kept on the activity, so later presses reuse
            // them.
            if (activity.buttonDao == null) {
                activity.buttonDao = new ButtonDataDao(activity.getHelper());
            }
            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }
            buttonData = activity.buttonDao.checkButtonExist(activity.subIr.getId(), index);
            // An unknown button yields null codes, so it takes the same unstudied branch as a
            // button with no codes.
            codes = buttonData == null ? null : activity.codeDao.queryCodeByButtonId(buttonData.getId());
            if (codes == null || codes.isEmpty()) {
                AppHelper.showToastRes(activity.mActivity, R.string.button_unstudy);
            } else if (activity.device.getRm2TimerTaskInfoList().size() < 15) {
                Intent intent = new Intent(activity.mActivity, RmAddTimerTaskActivity.class);
                intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
                intent.putExtra("INTENT_SUB_RM", activity.subIr);
                activity.startActivity(intent);
                // The transition is set on the parent activity, which hosts this one.
                activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
            } else {
                AppHelper.showToastRes(activity.mActivity, R.string.err_timer_max_size);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returns true, so the long press is reported as consumed.
        return true;
    }
}
