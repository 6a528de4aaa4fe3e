/*
 * On a long press of a dish button, checks that the button has saved data with at least one
 * learned code and that fewer than 15 timer tasks exist, then opens the add-timer screen for that
 * button. The DAOs are created on first use and stored on the activity, so later calls reuse them.
 * A button without codes and a full timer list each end in a toast instead.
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

final class DishTimerTaskLongClickListener implements View.OnLongClickListener {

    final RmDishActivity activity;

    DishTimerTaskLongClickListener(RmDishActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        // String.valueOf lets the tag be any object whose text is a decimal integer.
        int index = Integer.parseInt(String.valueOf(v.getTag()));
        try {
            if (activity.buttonDataDao == null) {
                activity.buttonDataDao = new ButtonDataDao(activity.getHelper());
            }
            if (activity.codeDataDao == null) {
                activity.codeDataDao = new CodeDataDao(activity.getHelper());
            }
            ButtonData buttonData = activity.buttonDataDao.checkButtonExist(activity.subIrTable.getId(), index);
            // a button without saved data has no learned code either
            List<CodeData> codeDatas = buttonData == null ? null : activity.codeDataDao.queryCodeByButtonId(buttonData.getId());
            if (codeDatas == null || codeDatas.isEmpty()) {
                AppHelper.showToastRes(activity, R.string.button_unstudy);
            } else if (activity.manageDevice.getRm2TimerTaskInfoList().size() < 15) {
                // With 14 timers the screen opens. With 15 or more, the toast below appears
                // instead.
                Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
                intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
                intent.putExtra("INTENT_SUB_RM", activity.subIrTable);
                activity.startActivity(intent);
                // The transition is set on the parent activity, so this screen is expected to run
                // inside one.
                activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
            } else {
                AppHelper.showToastRes(activity, R.string.err_timer_max_size);
            }
        } catch (SQLException e) {
            // Database errors are only printed, and no toast is shown.
            e.printStackTrace();
        }
        // Returns false, so the long press is not reported as consumed.
        return false;
    }

}
