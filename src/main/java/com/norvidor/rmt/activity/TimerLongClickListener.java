/*
 * Long-press handler for a button on the Apple TV remote screen. It opens the add-timer screen for
 * that button, but only if the button has learned codes and the device has fewer than 15 timer
 * tasks. Otherwise it shows a toast.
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

final class TimerLongClickListener implements View.OnLongClickListener {
    final RmAppleTvActivity activity;

    TimerLongClickListener(RmAppleTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The view tag holds the button code. Parsing happens before the try, so a non-numeric tag
        // throws out of this method.
        int code = Integer.parseInt(String.valueOf(v.getTag()));
        try {
            // The DAOs are created on first use and kept on the activity, so later long presses
            // reuse them.
            if (this.activity.buttonDao == null) {
                this.activity.buttonDao = new ButtonDataDao(this.activity.getHelper());
            }
            if (this.activity.codeDao == null) {
                this.activity.codeDao = new CodeDataDao(this.activity.getHelper());
            }
            ButtonData button = this.activity.buttonDao.checkButtonExist(this.activity.subIrTable.getId(), code);
            List<CodeData> codes = this.activity.codeDao.queryCodeByButtonId(button.getId());
            // A null or empty code list means nothing was learned for this button, so no timer is
            // offered.
            if (codes == null || codes.isEmpty()) {
                AppHelper.showToastRes(this.activity, R.string.button_unstudy);
            } else if (this.activity.device.getRm2TimerTaskInfoList().size() < 15) {
                Intent intent = new Intent(this.activity, RmAddTimerTaskActivity.class);
                intent.putExtra("INTENT_EDIT_BUTTON", button);
                intent.putExtra("INTENT_SUB_RM", this.activity.subIrTable);
                this.activity.startActivity(intent);
                // The slide animation is set on the parent activity that hosts this screen.
                this.activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
            } else {
                AppHelper.showToastRes(this.activity, R.string.err_timer_max_size);
            }
        } catch (SQLException e) {
            // A database failure only prints the trace; no toast is shown.
            e.printStackTrace();
        }
        // Returning true marks the long press as consumed.
        return true;
    }
}
