/*
 * Long press handler that opens the timer task editor for a learned button. It finds the button
 * from the view tag and the sub remote id, checks that codes are stored for it and that the timer
 * list has room, and otherwise shows a toast.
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

final class RcsButtonLongClick implements View.OnLongClickListener {
    final SelectRmRCSActivity	activity;
    
    RcsButtonLongClick(SelectRmRCSActivity act) {
        activity = act;
    }


	@Override
	public final boolean onLongClick(final View v) {
        // String.valueOf accepts any tag object, but its text must still parse as an int.
        final int tag = Integer.parseInt(String.valueOf(v.getTag()));
        try {
            // Both DAOs are created on first use and kept on the activity for later presses.
            if (activity.buttonDao == null) {
                activity.buttonDao = new ButtonDataDao(activity.getHelper());
            }
            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }
            final ButtonData btinfo = activity.buttonDao.checkButtonExist(activity.subRm.getId(), tag);
            // A missing button gives a null list, so an unknown button and a button with no codes
            // both show button_unstudy.
            final List<CodeData> codelist = btinfo == null ? null : activity.codeDao.queryCodeByButtonId(btinfo.getId());
            if (codelist != null && !codelist.isEmpty()) {
                // At most 15 timer tasks: with 14 stored the editor opens, with 15 the
                // err_timer_max_size toast shows.
                if (activity.device.getRm2TimerTaskInfoList().size() < 15) {
                    final Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
                    intent.putExtra("INTENT_EDIT_BUTTON", btinfo);
                    intent.putExtra("INTENT_SUB_RM", activity.subRm);
                    activity.startActivity(intent);
                    activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
                }else{
                    AppHelper.showToastRes(activity, R.string.err_timer_max_size);
                }
            }else{
                AppHelper.showToastRes(activity, R.string.button_unstudy);
            }
        }catch (final SQLException e) {
            e.printStackTrace();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
